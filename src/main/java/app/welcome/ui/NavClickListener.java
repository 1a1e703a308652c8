package app.welcome.ui;

import android.view.View;

import com.peldelix.btyfk.activity.MainActivity;

/**
 * Kind 0 is the left title button: back in the page history, or close MainActivity when there is
 * none. Any other kind is the right title button: back to the home page.
 */
public final class NavClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final int kind;

    public NavClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                if (activity.webView.canGoBack()) {
                    activity.webView.goBack();
                } else {
                    activity.finish();
                }
                break;
            default:
                activity.loadUrl(null);
        }
    }
}
