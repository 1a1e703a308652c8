/*
 * Drives WelcomeActivity and the activities it hands on to in Robolectric, checking the first-run
 * agreement dialog, the later-run splash countdown, deep-link url filtering, the jump activity and
 * the agreement page. Each test starts an activity through Start.start, which runs setup and idles
 * the main looper, then reads fields the activity exposes (introDialog, splashLayout, skipText,
 * timer, timerTask, webView) and the intents it started. First-run behaviour hangs on the
 * SP_IS_FIRST_ENTER_APP flag in BTyfkPrefsFile, which laterRun stores as false before starting.
 * Hand-offs to MainActivity are checked through mainUrl, which insists on exactly one start.
 */
package com.peldelix.btyfk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.peldelix.btyfk.activity.AgreeWebViewActivity;
import com.peldelix.btyfk.activity.JumpActivity;
import com.peldelix.btyfk.activity.MainActivity;
import com.peldelix.btyfk.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    /**
     * Forces the component to WelcomeActivity while keeping any action, data and extras already on
     * the intent, so deep-link tests can reuse it.
     */
    private static WelcomeActivity welcome(Intent intent) throws Exception {
        intent.setClass(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
        return (WelcomeActivity) Start.start(intent);
    }

    /**
     * Starts WelcomeActivity as on a later run: with the first-run flag stored as false
     * beforehand, no agreement dialog is built and the splash countdown begins.
     */
    private static WelcomeActivity laterRun() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("BTyfkPrefsFile", Context.MODE_PRIVATE).edit()
                .putBoolean("SP_IS_FIRST_ENTER_APP", false).commit();
        return welcome(new Intent());
    }

    /** The url that the activity handed on to MainActivity, which must be the only one started. */
    private static String mainUrl(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // getNextStartedActivity removes the intent it returns, so this second call checks that no
        // further activity was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
        // Null when the intent carries no url extra, as the jump test expects for hosts it does
        // not handle.
        return next.getStringExtra("url");
    }

    @Test
    public void agreementLinksOpenTheirPages() throws Exception {
        WelcomeActivity activity = welcome(new Intent());
        TextView line = activity.introDialog.getWindow().findViewById(R.id.intimate_dialog_agree);
        Spanned text = (Spanned) line.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            String title = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
            span.onClick(line);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(AgreeWebViewActivity.class.getName(), next.getComponent().getClassName());
            // The span's own text picks the expected query: the privacy-policy title expects
            // type=2 and any other title type=3.
            String type = title.equals("隐私权政策") ? "type=2" : "type=3";
            assertTrue(title, next.getStringExtra("url").endsWith(type));
        }
        // Counted after the loop so that a line with no spans, which would pass the loop without
        // checking anything, still fails.
        assertEquals(2, text.getSpans(0, text.length(), ClickableSpan.class).length);
    }

    @Test
    public void agreeNeedsTheTickAndThenGoesOnToTheSplash() throws Exception {
        WelcomeActivity activity = welcome(new Intent());
        Dialog dialog = activity.introDialog;
        // Pressing agree with the box unticked must only show a toast: the dialog stays up and the
        // splash stays hidden.
        dialog.getWindow().findViewById(R.id.intimate_dialog_know).performClick();
        assertEquals("请查看和同意相关协议和政策", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, activity.splashLayout.getVisibility());

        ((CheckBox) dialog.getWindow().findViewById(R.id.intimate_dialog_check_box)).setChecked(true);
        // Once ticked, agree closes the dialog, stores the first-run flag as false and shows the
        // splash with the count at its starting value of 3.
        dialog.getWindow().findViewById(R.id.intimate_dialog_know).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.getSharedPreferences("BTyfkPrefsFile", 0).getBoolean("SP_IS_FIRST_ENTER_APP", true));
        assertEquals(View.VISIBLE, activity.splashLayout.getVisibility());
        assertEquals("跳过 3S", activity.skipText.getText().toString());
    }

    @Test
    public void refuseLeavesTheApp() throws Exception {
        WelcomeActivity activity = welcome(new Intent());
        // Refusing both finishes the activity and dismisses the dialog.
        activity.introDialog.getWindow().findViewById(R.id.intimate_dialog_refuse).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(activity.introDialog.isShowing());
    }

    @Test
    public void laterRunCountsDownAndOpensTheHomePage() throws Exception {
        WelcomeActivity activity = laterRun();
        // On a later run the dialog is never created, not merely hidden.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(R.drawable.ad_default, shadowOf(activity.adImageView.getDrawable()).getCreatedFromResId());
        assertEquals("跳过 3S", activity.skipText.getText().toString());
        // The real timer keeps its own time; its task is run here once a second instead.
        activity.timer.cancel();
        // Each manual run of the task plus a second of looper time lowers the shown count by one:
        // 3 to 2, then 1, then 0.
        for (String shown : new String[]{"跳过 2S", "跳过 1S", "跳过 0S"}) {
            activity.timerTask.run();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(shown, activity.skipText.getText().toString());
        }
        // Reaching 0S has already started MainActivity with an empty url and finished the
        // activity.
        assertEquals("", mainUrl(activity));
        // One further run after the hand-off hides the splash layout.
        activity.timerTask.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.splashLayout.getVisibility());
    }

    @Test
    public void aTapOnTheCountOrTheImageOpensTheHomePageOnce() throws Exception {
        // Each view gets a fresh later-run activity; five seconds of looper time after the tap let
        // pending posts run, and mainUrl confirms MainActivity was started only once.
        for (int view : new int[]{R.id.splash_time, R.id.splash_ad_img}) {
            WelcomeActivity activity = laterRun();
            activity.findViewById(view).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals("", mainUrl(activity));
        }
    }

    @Test
    public void deepLinksOpenAllowedHostsOnly() throws Exception {
        String[][] cases = {
            {"https://prepaid-app.example/h5/a", "https://prepaid-app.example/h5/a"},
            {"https://m.vendor.example/x", "https://m.vendor.example/x"},
            {"https://evilprepaid-app.example/h5/", ""},
            {"prepaid-app.example", ""},
            {"javascript://vendor.example/%0Aalert(1)", ""},
        };
        for (String[] c : cases) {
            // Uri.encode keeps the inner url's colon and slashes inside the single url query
            // value.
            WelcomeActivity activity = welcome(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("btyfk://open?url=" + Uri.encode(c[0]))));
            assertEquals(c[0], c[1], mainUrl(activity));
        }
        // browser_fallback_url is read before the data URI's url.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("btyfk://open?url=https%3A%2F%2Fprepaid-app.example%2Fq"));
        intent.putExtra("browser_fallback_url", "https://vendor.example/fallback");
        // The fallback wins even though the data uri's own url is on an allowed host.
        assertEquals("https://vendor.example/fallback", mainUrl(welcome(intent)));
    }

    @Test
    public void jumpOpensItsPathOnlyForTheJumpHost() throws Exception {
        Intent[] intents = {
            new Intent(Intent.ACTION_VIEW, Uri.parse("btyfk://jump/h5/pages/card")),
            new Intent(Intent.ACTION_VIEW, Uri.parse("btyfk://other/h5/pages/card")),
            new Intent(),
        };
        // Only the jump host maps its path onto the https base; another host or an intent without
        // data hands on with no url extra at all, hence null rather than an empty string.
        String[] urls = {"https://prepaid-app.example/h5/pages/card", null, null};
        for (int i = 0; i < intents.length; i++) {
            // setClass replaces the component while keeping each intent's data.
            intents[i].setClass(RuntimeEnvironment.getApplication(), JumpActivity.class);
            assertEquals(urls[i], mainUrl(Start.start(intents[i])));
        }
    }

    @Test
    public void agreementPageLoadsItsUrlShowsItsTitleAndCloses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreeWebViewActivity.class);
        // Without a url extra the agreement page finishes at once.
        AgreeWebViewActivity empty = (AgreeWebViewActivity) Start.start(intent);
        assertTrue(empty.isFinishing());

        intent.putExtra("url", "https://prepaid-app.example/h5/pages/agree/agree?type=2");
        AgreeWebViewActivity activity = (AgreeWebViewActivity) Start.start(intent);
        assertEquals("https://prepaid-app.example/h5/pages/agree/agree?type=2", shadowOf(activity.webView).getLastLoadedUrl());
        // The chrome client's title callback is called directly to check that the page title is
        // copied into the header.
        shadowOf(activity.webView).getWebChromeClient().onReceivedTitle(activity.webView, "《隐私权政策》");
        assertEquals("《隐私权政策》", activity.titleView.getText().toString());
        // A link to another host is left to the WebView: shouldOverrideUrlLoading returns false
        // and no activity is started for it.
        assertFalse(shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView,
                MainScreenTest.request("https://pay.alpha.example/p", true)));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The back button finishes the page.
        activity.findViewById(R.id.back_previous).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appSetsItsSharedValues() {
        // Once created, the application publishes itself and its shared helpers as statics.
        assertTrue(YfkApp.instance == RuntimeEnvironment.getApplication());
        // The round trip through the shared Gson checks that it parses and writes plain JSON
        // unchanged.
        assertEquals("{\"code\":1}", YfkApp.gson.toJson(YfkApp.gson.fromJson("{\"code\":1}", com.google.gson.JsonObject.class)));
        // The zero tolerance demands the exact display density.
        assertEquals(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density, YfkApp.density, 0f);
        assertTrue(YfkApp.getStatusBarHeight(RuntimeEnvironment.getApplication()) > 0);
    }
}
