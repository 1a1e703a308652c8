package app.welcome.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.webbridge.AllowedHosts;

import com.peldelix.btyfk.activity.MainActivity;
import com.peldelix.btyfk.activity.WebviewActivity;

/**
 * Kind 0 keeps every load of the agreement page in its own WebView. Kind 1 routes MainActivity's
 * links, shows its loading dialog while a page loads and retries a failed page.
 */
public final class WebClient extends WebViewClient {

    public final Object activity;
    public final int kind;

    public WebClient(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (kind == 0) {
            return false;
        }
        MainActivity main = (MainActivity) activity;
        Uri uri = request.getUrl();
        String url = uri.toString();
        // Payment and dial schemes go to their app, since the WebView cannot load them.
        if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("tel:")) {
            try {
                main.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                Log.e("WebClient", "no app for " + url);
            }
            return true;
        }
        // Pay pages open in WebviewActivity; main-host and every other page stays here.
        if (AllowedHosts.payHosts.contains(uri.getHost())) {
            Intent intent = new Intent(main, WebviewActivity.class);
            intent.putExtra("url", url);
            main.startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (kind == 1 && !((MainActivity) activity).isFinishing()) {
            ((MainActivity) activity).loadingDialog.show();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (kind == 1) {
            ((MainActivity) activity).loadingDialog.dismiss();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // A failed main page is loaded again a second later, by CountdownRunnable kind 0.
        if (kind == 1 && request.isForMainFrame()) {
            MainActivity main = (MainActivity) activity;
            main.retryUrl = request.getUrl().toString();
            main.handler.postDelayed(new CountdownRunnable(0, this), 1000);
        }
    }
}
