package app.welcome.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.peldelix.btyfk.activity.AgreeWebViewActivity;
import com.peldelix.btyfk.activity.MainActivity;
import com.peldelix.btyfk.activity.WebviewActivity;

/**
 * Shows the page title in the title bar of the activity that kind names: 0 AgreeWebViewActivity,
 * 1 MainActivity, any other value WebviewActivity.
 */
public final class ChromeClient extends WebChromeClient {

    public final Object activity;
    public final int kind;

    public ChromeClient(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        switch (kind) {
            case 0:
                ((AgreeWebViewActivity) activity).titleView.setText(title);
                break;
            case 1:
                ((MainActivity) activity).titleText.setText(title);
                break;
            default:
                ((WebviewActivity) activity).titleText.setText(title);
        }
    }
}
