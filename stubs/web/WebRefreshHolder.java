// Stand-in for the payment SDK's H5 window with its close and reload buttons.
package web;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

public class WebRefreshHolder {

    public static final Handler handler = new Handler(Looper.getMainLooper());

    public WebRefreshState state;
    public View closeButton;
    public View reloadButton;
    public WebView webView;
    public View refreshButton;

    public WebView getWebView() {
        return webView;
    }

    public View getRefreshButton() {
        return refreshButton;
    }
}
