/*
 * Responds to a long press on a WebView by building a bottom popup; for image hits it shows the
 * popup and dims the activity window. The popup's back button dismisses it through
 * BackClickListener kind 0. Every dismissal goes through DialogDismissListener kind 0, which
 * resets the shared params to undo the dimming.
 */
package app.welcome.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.peldelix.btyfk.R;
import com.peldelix.btyfk.activity.MainActivity;

import dialog.PermissionDialog;

/**
 * 长按
 */
public final class LongPressListener implements View.OnLongClickListener {

    public final MainActivity activity;
    /**
     * Shared with DialogDismissListener kind 0, which resets its alpha when the popup closes.
     */
    public final WindowManager.LayoutParams params;

    public LongPressListener(MainActivity mainActivity, WindowManager.LayoutParams params) {
        activity = mainActivity;
        this.params = params;
    }

    @Override
    public final boolean onLongClick(View v) {
        WebView.HitTestResult result = ((WebView) v).getHitTestResult();
        if (null == result) {
            return false;
        }
        int type = result.getType();
        // Unknown hits produce no popup; every other hit type goes on to build one.
        if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
            return false;
        }

        // The popup is 10 px wider than the WebView, and its height is 90 dp rounded to the
        // nearest pixel. At density 2.75 that is (int)(247.5 + 0.5) = 248 px.
        int popupWidth = activity.webView.getWidth() + 10;
        float density = activity.getResources().getDisplayMetrics().density;
        int popupHeight = (int) (90 * density + 0.5f);
        PermissionDialog popup = new PermissionDialog(activity);
        popup.setBackgroundDrawable(null);
        popup.contentView = LayoutInflater.from(activity).inflate(R.layout.long_press_popup, null);
        popup.setWidth(popupWidth);
        if (popupHeight > 0) {
            popup.setHeight(popupHeight);
        }
        popup.setContentView(popup.contentView);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        // Only image hits show the popup and dim the window to 0.7. For other hit types the popup
        // is built but never displayed.
        if (type == WebView.HitTestResult.IMAGE_TYPE) {
            // 记录长按图片的地址
            activity.imageUrl = result.getExtra();
            popup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            params.alpha = 0.7f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(params);
        }

        View.OnClickListener listener = new MultiActionClickListener(this, 2, popup);
        popup.contentView.findViewById(R.id.baocun_1).setOnClickListener(listener);
        // Any dismissal, whether by the back button or a touch outside, restores the window alpha
        // and clears the dim.
        popup.setOnDismissListener(new DialogDismissListener(0, LongPressListener.this));
//返回
        listener = new BackClickListener(0, popup);
        popup.contentView.findViewById(R.id.fanhui_1).setOnClickListener(listener);
        // Returning false leaves the long click unconsumed.
        return false;
    }

}
