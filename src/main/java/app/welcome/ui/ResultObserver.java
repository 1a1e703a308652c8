package app.welcome.ui;

import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import com.peldelix.btyfk.activity.MainActivity;

/**
 * Back goes back in the page history. On the first page the first back asks for a second one,
 * and a second back within exitInterval leaves.
 */
public final class ResultObserver extends OnBackPressedCallback {

    public final MainActivity activity;
    public final int kind;

    public ResultObserver(MainActivity activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
            return;
        }
        long now = System.currentTimeMillis();
        if (now - activity.exitTime > activity.exitInterval) {
            Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            activity.exitTime = now;
        } else {
            activity.finish();
        }
    }
}
