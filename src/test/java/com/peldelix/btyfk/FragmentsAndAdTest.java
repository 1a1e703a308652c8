/*
 * Robolectric tests for the three tab fragments and the splash ad answer. The fragment test adds
 * each fragment to one host activity and reads the text its view model starts with. The ad tests
 * build a WelcomeActivity, dismiss its intro dialog and feed AppServices kind 2 a JSON answer
 * directly. They then check the splash layout, the chosen ad image, what a tap on the ad opens and
 * what the main looper runs once the countdown has passed.
 */
package com.peldelix.btyfk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.peldelix.btyfk.activity.MainActivity;
import com.peldelix.btyfk.activity.WebviewActivity;
import com.peldelix.btyfk.activity.WelcomeActivity;
import com.peldelix.btyfk.ui.dashboard.DashboardFragment;
import com.peldelix.btyfk.ui.home.HomeFragment;
import com.peldelix.btyfk.ui.notifications.NotificationsFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import services.AppServices;

@RunWith(RobolectricTestRunner.class)
public class FragmentsAndAdTest {

    @Test
    public void eachFragmentShowsItsViewModelsText() {
        // setup drives the host through create, start and resume, so commitNow can attach each
        // fragment at once.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment[] fragments = {new HomeFragment(), new DashboardFragment(), new NotificationsFragment()};
        int[] views = {R.id.text_home, R.id.text_dashboard, R.id.text_notifications};
        String[] texts = {"This is home fragment", "This is dashboard fragment", "This is notifications fragment"};
        for (int i = 0; i < fragments.length; i++) {
            // commitNow runs the transaction synchronously, so requireView works on the next line;
            // all three fragments are stacked in the same container.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragments[i]).commitNow();
            assertEquals(texts[i], ((TextView) fragments[i].requireView().findViewById(views[i])).getText().toString());
        }
    }

    /** The splash as it stands when the ad request's answer comes in. */
    private static WelcomeActivity answer(String ad) throws Exception {
        WelcomeActivity activity = (WelcomeActivity) Start.start(
                new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        activity.introDialog.dismiss();
        // onResponse posts the skip runnable on activity.handler, and a main-looper handler lets
        // the tests run it with idleFor.
        activity.handler = new Handler(Looper.getMainLooper());
        // The data is wrapped in a code 200 answer, but onResponse reads only data: type 0 when a
        // special picture URL is present, type 1 otherwise.
        new AppServices(2, activity).onResponse(new JSONObject("{\"code\":200,\"data\":" + ad + "}"));
        return activity;
    }

    private static String opened(WelcomeActivity activity, Class<?> type) {
        // getNextStartedActivity removes the oldest recorded start, so two calls read two starts
        // in order.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    @Test
    public void adAnswerShowsItsImageAndOpensItsLink() throws Exception {
        // The first answer carries only special fields and the second only global ones, so
        // together they cover types 0 and 1.
        String[] answers = {
            "{\"specialPicUrl\":\"https://a.example/s.png\",\"specialLinkUrl\":\"https://prepaid-app.example/s\"}",
            "{\"globalPicUrl\":\"https://a.example/g.png\",\"globalLinkUrl\":\"https://prepaid-app.example/g\"}",
        };
        int[] images = {R.drawable.ad_special, R.drawable.ad_global};
        String[] links = {"https://prepaid-app.example/s", "https://prepaid-app.example/g"};
        for (int i = 0; i < answers.length; i++) {
            WelcomeActivity activity = answer(answers[i]);
            assertEquals(View.VISIBLE, activity.splashLayout.getVisibility());
            // The label is built from countdownSeconds, which is expected to be 3 when the answer
            // arrives.
            assertEquals("跳过 3S", activity.skipText.getText().toString());
            // The drawable is checked by the resource it came from: ad_special for type 0,
            // ad_global for type 1.
            assertEquals(images[i], shadowOf(activity.adImageView.getDrawable()).getCreatedFromResId());
            // Both answers carry a link of their own, so onResponse set MultiActionClickListener
            // on the image.
            activity.adImageView.performClick();
            // The tap is expected to start WebviewActivity and then MainActivity, each with the
            // ad's link as its url extra.
            assertEquals(links[i], opened(activity, WebviewActivity.class));
            assertEquals(links[i], opened(activity, MainActivity.class));
            // The tap cancelled the jump to the shop home page.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void adWithoutALinkOpensThePortalAndTheShopHomeAfterTheCountdown() throws Exception {
        // An empty special link means no MultiActionClickListener is set, yet a tap is still
        // expected to open the portal page.
        WelcomeActivity activity = answer("{\"specialPicUrl\":\"https://a.example/s.png\",\"specialLinkUrl\":\"\","
                + "\"shopHomeUrl\":\"https://prepaid-app.example/h5/shop\"}");
        // The countdown timer is cancelled so its task does not run while the looper is idled.
        activity.timer.cancel();
        activity.adImageView.performClick();
        assertEquals("https://portal.example/h5/", opened(activity, WebviewActivity.class));
        assertEquals("https://portal.example/h5/", opened(activity, MainActivity.class));

        activity = answer("{\"globalPicUrl\":\"https://a.example/g.png\",\"shopHomeUrl\":\"https://prepaid-app.example/h5/shop\"}");
        activity.timer.cancel();
        // Three seconds cover the 3000 ms delay of ShopHomeRunnable, which is expected to open the
        // answer's shop home URL in MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("https://prepaid-app.example/h5/shop", opened(activity, MainActivity.class));
    }
}
