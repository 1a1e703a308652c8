package app.welcome.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peldelix.btyfk.activity.WebviewActivity;

import java.util.HashMap;
import java.util.Map;

public final class UrlLoadingClient extends WebViewClient {

    public final WebviewActivity activity;

    public final String url;

    public UrlLoadingClient(WebviewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // A null URL returns false, which leaves the load to the WebView's default handling.
        if (url == null) {
            return false;
        }
        try {
            if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("tel://")) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        } catch (Exception ignored) {
            return false;
        }
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", "https://pay.example");
        webView.loadUrl(url, extraHeaders);
        // Returning true tells the WebView that this method already handled the load, since
        // loadUrl started it with the extra header.
        return true;
    }
}
