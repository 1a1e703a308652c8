/*
 * Robolectric tests for MainActivity's WebView clients, title buttons, back handling, JavaScript
 * bridge and startup version check, plus one test of WebviewActivity's pay page. Most tests start
 * the activity through Start.start, then call the listeners and clients it installed and read the
 * outcome from Robolectric shadows of the WebView, activity, toasts and dialogs. The startup check
 * runs against a local HTTP server that the btyfk.server property points StartupRequest at, and
 * waits on the shared AppServices queue until that server's request finishes. Idling the main
 * looper for a duration lets delayed work such as retries and dialog callbacks run.
 */
package com.peldelix.btyfk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.webbridge.JsBridge;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.peldelix.btyfk.activity.MainActivity;
import com.peldelix.btyfk.activity.WebviewActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import services.AppServices;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The page MainActivity is expected to load with no url extra, and when the right title button
     * is tapped.
     */
    static final String HOME = "https://prepaid-app.example/h5/";

    static MainActivity main(String url) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // A null url leaves the extra out, which is expected to make the activity fall back to
        // HOME.
        return (MainActivity) Start.start(url == null ? intent : intent.putExtra("url", url));
    }

    /** A request as the WebView hands it to its client. */
    static WebResourceRequest request(String url, boolean mainFrame) {
        // Only getUrl and isForMainFrame vary between tests; the other methods return fixed
        // values.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void loadsTheIntentUrlOrTheHomePageAndANewUrlOnResume() throws Exception {
        assertEquals(HOME, shadowOf(main(null).webView).getLastLoadedUrl());
        MainActivity activity = main("https://prepaid-app.example/h5/pay");
        assertEquals("https://prepaid-app.example/h5/pay", shadowOf(activity.webView).getLastLoadedUrl());
        // an https page loads no plain http sub-resources
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.webView.getSettings().getMixedContentMode());
        // The new intent's url is expected to be loaded by the time onResume has run.
        activity.onNewIntent(new Intent().putExtra("url", "https://prepaid-app.example/h5/card"));
        activity.onStart();
        activity.onResume();
        assertEquals("https://prepaid-app.example/h5/card", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void showsTheTitleAndTheLoadingDialogWhileAPageLoads() throws Exception {
        MainActivity activity = main(null);
        // The installed chrome client is expected to copy the title into titleText.
        shadowOf(activity.webView).getWebChromeClient().onReceivedTitle(activity.webView, "钱包");
        assertEquals("钱包", activity.titleText.getText().toString());
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // The frame animation inside the loading dialog is expected to run only while that dialog
        // shows.
        AnimationDrawable frames = (AnimationDrawable) ((ImageView) activity.loadingDialog
                .findViewById(R.id.loading_image)).getDrawable();
        client.onPageStarted(activity.webView, HOME, null);
        // Idling lets the dialog's show callback run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.loadingDialog.isShowing());
        assertTrue(frames.isRunning());
        client.onPageFinished(activity.webView, HOME);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.loadingDialog.isShowing());
        assertFalse(frames.isRunning());
    }

    @Test
    public void routesLinks() throws Exception {
        MainActivity activity = main(null);
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // App schemes are handed to another app with ACTION_VIEW, and returning true keeps the
        // WebView from loading them.
        for (String app : new String[]{"weixin://wap/pay?x=1", "alipays://platformapi/startapp", "tel:10086"}) {
            assertTrue(client.shouldOverrideUrlLoading(activity.webView, request(app, true)));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, next.getAction());
            assertEquals(app, next.getDataString());
        }
        // A pay-host link opens WebviewActivity with the link as its url extra instead of loading
        // in MainActivity.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, request("https://pay.alpha.example/p?o=1", true)));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("https://pay.alpha.example/p?o=1", pay.getStringExtra("url"));
        // Any other host returns false, so the WebView loads it in place and nothing else starts.
        for (String page : new String[]{"https://portal.example/h5/", "https://shop.other.example/"}) {
            assertFalse(client.shouldOverrideUrlLoading(activity.webView, request(page, true)));
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aFailedMainPageIsRetriedTenTimesAtMost() throws Exception {
        MainActivity activity = main(null);
        WebView webView = activity.webView;
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A failed sub-resource is not the main frame, so no retry is scheduled and retryCount
        // stays 0.
        client.onReceivedError(webView, request("https://prepaid-app.example/img.png", false), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, activity.retryCount);
        // Twelve main-frame failures, each given two seconds so its one-second retry runs;
        // retryCount is expected to stop at 10.
        for (int i = 0; i < 12; i++) {
            client.onReceivedError(webView, request("https://prepaid-app.example/h5/down", true), null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        assertEquals(10, activity.retryCount);
        assertEquals("https://prepaid-app.example/h5/down", shadowOf(webView).getLastLoadedUrl());
        // A retry is expected to clear the WebView history as it reloads the failed URL.
        assertTrue(shadowOf(webView).wasClearHistoryCalled());
    }

    @Test
    public void titleButtons() throws Exception {
        MainActivity activity = main("https://prepaid-app.example/h5/a");
        // With history present, the left button goes back and keeps the activity open.
        shadowOf(activity.webView).setCanGoBack(true);
        activity.leftButton.performClick();
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // The right button runs loadUrl(null), which is expected to load HOME.
        activity.rightButton.performClick();
        assertEquals(HOME, shadowOf(activity.webView).getLastLoadedUrl());
        shadowOf(activity.webView).setCanGoBack(false);
        // Without history the left button finishes instead, and the go-back count stays at 1.
        activity.leftButton.performClick();
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pullToRefreshReloads() throws Exception {
        MainActivity activity = main(null);
        activity.refreshLayout.setRefreshing(true);
        // The layout's listener is fetched by reflection and called as a finished swipe would call
        // it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(activity.refreshLayout, "mListener").onRefresh();
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
        // onRefresh clears the spinner itself, right after the reload.
        assertFalse(activity.refreshLayout.isRefreshing());
    }

    @Test
    public void backGoesBackThenLeavesOnASecondBackWithinTwoSeconds() throws Exception {
        MainActivity activity = main(null);
        shadowOf(activity.webView).setCanGoBack(true);
        // Presses go through the dispatcher, so the back callback the activity registered handles
        // each one.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        shadowOf(activity.webView).setCanGoBack(false);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Moving exitTime back past exitInterval makes the next press count as a first press
        // again, so it only shows the toast.
        activity.exitTime -= activity.exitInterval + 1;
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());
        // This press comes within exitInterval of the one before it, so the activity finishes.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void jsBridgeDoesWhatPageScriptAsks() throws Exception {
        MainActivity activity = main(null);
        // The bridge is registered under the name JSBridge, which page script uses to call it.
        JsBridge bridge = (JsBridge) shadowOf(activity.webView).getJavascriptInterface("JSBridge");
        assertEquals(YfkApp.getStatusBarHeight(activity), bridge.getStatusBarHeight());
        assertFalse(bridge.isAudioPermissionGranted());
        bridge.requestAudioPermission();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Audio permission requests use request code 101.
        assertEquals(101, asked.requestCode);
        assertEquals(Manifest.permission.RECORD_AUDIO, asked.requestedPermissions[0]);
        // once denied, a rationale comes first and its OK asks again
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        // Called off the UI thread as page script would be; with the rationale flag set no new
        // request is made, and a dialog shows instead.
        fromScript(bridge::requestAudioPermission);
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the OK button posted, after which a new request with code 101 is
        // expected.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(asked, shadowOf(activity).getLastRequestedPermission());
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(bridge.isAudioPermissionGranted());
        // fromScript idles the looper afterwards, so a change the bridge posts to the UI thread is
        // in place before the check.
        fromScript(bridge::disableSwipeRefresh);
        assertFalse(activity.refreshLayout.isEnabled());
        fromScript(bridge::enableSwipeRefresh);
        assertTrue(activity.refreshLayout.isEnabled());
        // showToast is called straight from the test thread here.
        bridge.showToast("已复制");
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }

    /** Calls the bridge as page script does, from a thread that is not the UI thread. */
    private static void fromScript(Runnable call) throws Exception {
        // Holds an exception from the script thread, since JUnit reports only failures thrown on
        // the test thread.
        Throwable[] thrown = new Throwable[1];
        Thread script = new Thread(call);
        script.setUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
        script.start();
        script.join();
        // Null means the bridge call did not throw on its non-UI thread.
        assertNull(thrown[0]);
        // Runs anything the call posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts MainActivity against a server that answers the startup check with the record. */
    private static AlertDialog startupCheck(String record) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every request to /api/upgrade gets the record as a UTF-8 JSON body with status 200.
        server.createContext("/api/upgrade", exchange -> {
            byte[] body = record.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String saved = System.getProperty("btyfk.server");
        String address = "http://127.0.0.1:" + server.getAddress().getPort();
        // StartupRequest reads this property when it is built, so it is set before main starts the
        // activity.
        System.setProperty("btyfk.server", address);
        AtomicBoolean finished = new AtomicBoolean();
        // The startup check runs on this app-wide queue, so a listener added here sees its request
        // finish.
        RequestQueue queue = AppServices.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue();
        // Only this server's request counts: an earlier test's request may finish meanwhile.
        RequestQueue.RequestEventListener listener = (Request<?> request, int event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED && request.getUrl().startsWith(address)) {
                finished.set(true);
            }
        };
        queue.addRequestEventListener(listener);
        try {
            main(null);
            // Waits up to ten seconds, idling the main looper every 20 ms so the delivered answer
            // and any dialog it opens can run.
            for (long end = System.currentTimeMillis() + 10000; !finished.get() && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(finished.get());
            // Null when no dialog was shown, which is how the no-offer test reads a skipped offer.
            return (AlertDialog) ShadowAlertDialog.getLatestDialog();
        } finally {
            // The listener and property are undone even when the wait fails, so later tests see
            // neither.
            queue.removeRequestEventListener(listener);
            System.setProperty("btyfk.server", saved);
            // stop(0) closes the server at once, without waiting for exchanges in progress.
            server.stop(0);
        }
    }

    @Test
    public void startupCheckOffersANewerVersion() throws Exception {
        // versioncode 2 has to exceed the installed version code for the offer to show; enforce 0
        // makes it cancelable with a put-off button.
        AlertDialog dialog = startupCheck("{\"code\":200,\"data\":{\"version\":\"1.1\",\"versioncode\":2,"
                + "\"download_url\":\"https://prepaid-app.example/app.apk\",\"enforce\":0}}");
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).isCancelable());
        assertTrue(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button is expected to open download_url with ACTION_VIEW.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://prepaid-app.example/app.apk", download.getDataString());
    }

    @Test
    public void anEnforcedVersionCannotBePutOff() throws Exception {
        // enforce 1 removes the negative button and makes the dialog not cancelable.
        AlertDialog dialog = startupCheck("{\"code\":200,\"data\":{\"version\":\"2.0\",\"versioncode\":9,"
                + "\"download_url\":\"https://prepaid-app.example/app.apk\",\"enforce\":1}}");
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The tap starts the download but leaves the enforced offer showing.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void sameVersionOrAFailingCodeOffersNothing() throws Exception {
        // versioncode 1 is not above the installed one and code 500 fails the check, so neither
        // answer shows a dialog.
        assertNull(startupCheck("{\"code\":200,\"data\":{\"versioncode\":1,\"download_url\":\"x\",\"enforce\":1}}"));
        assertNull(startupCheck("{\"code\":500,\"data\":{\"versioncode\":9,\"download_url\":\"x\",\"enforce\":1}}"));
    }

    @Test
    public void payPageLoadsWithItsRefererAndSendsAppSchemesOn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra("url", "https://pay.alpha.example/p?o=1");
        // WebviewActivity is expected to load its url extra directly.
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        assertEquals("https://pay.alpha.example/p?o=1", shadowOf(activity.webView).getLastLoadedUrl());
        shadowOf(activity.webView).getWebChromeClient().onReceivedTitle(activity.webView, "收银台");
        assertEquals("收银台", activity.titleText.getText().toString());
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // On the pay page a same-host link is intercepted and loaded again by the client, with a
        // Referer header added.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, request("https://pay.alpha.example/done", true)));
        assertEquals("https://pay.alpha.example/done", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("https://pay.example", shadowOf(activity.webView).getLastAdditionalHttpHeaders().get("Referer"));
        // App schemes also leave the pay page through ACTION_VIEW.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, request("weixin://wap/pay?x=1", true)));
        assertEquals("weixin://wap/pay?x=1", shadowOf(activity).getNextStartedActivity().getDataString());
        // The back button is expected to finish WebviewActivity.
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
