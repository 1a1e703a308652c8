/*
 * Exposes methods to JavaScript running in a WebView through @JavascriptInterface. They read the
 * status bar height, request and check the microphone permission, switch swipe-to-refresh on or
 * off, and show toasts. The activity field must be set before any call, and most methods cast it
 * to MainActivity.
 */
package app.webbridge;

import androidx.core.content.PermissionChecker;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.peldelix.btyfk.YfkApp;
import com.peldelix.btyfk.activity.MainActivity;

public final class JsBridge {
    public Activity activity;

    @JavascriptInterface
    public int getStatusBarHeight() {
        return YfkApp.getStatusBarHeight(activity.getApplicationContext());
    }

    @JavascriptInterface
    public void requestAudioPermission() {
        ((MainActivity) activity).requestRecordPermission();
        Log.e("JSBridge", "requestAudioPermission");
    }

    @JavascriptInterface
    public boolean isAudioPermissionGranted() {
        return PermissionChecker.checkSelfPermission(((MainActivity) activity).getApplicationContext(), Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    @JavascriptInterface
    public void enableSwipeRefresh() {
        // JavaScript calls arrive on a WebView background thread, so the refresh layout is changed
        // on the UI thread instead.
        activity.runOnUiThread(() -> ((MainActivity) activity).refreshLayout.setEnabled(true));
        Log.e("JSBridge", "enableSwipeRefresh");
    }

    @JavascriptInterface
    public void disableSwipeRefresh() {
        activity.runOnUiThread(() -> ((MainActivity) activity).refreshLayout.setEnabled(false));
        Log.e("JSBridge", "disableSwipeRefresh");
    }

    @JavascriptInterface
    public void showToast(String text) {
        Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
