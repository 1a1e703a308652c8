/*
 * One listener class serves two buttons: kind, fixed at construction, decides which activity type
 * target is cast to once the tap arrives.
 */
package app.welcome.ui;

import android.view.View;

import com.peldelix.btyfk.activity.AgreeWebViewActivity;
import com.peldelix.btyfk.activity.WelcomeActivity;

/**
 * Kind 0 closes the agreement page, any other kind refuses the agreement and leaves the app.
 */
public final class ActivityClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ActivityClickListener(int kind, Object target) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Target must match the type that kind implies, or the cast throws ClassCastException at
        // tap time rather than at construction.
        switch (kind) {
            case 0:
                ((AgreeWebViewActivity) target).finish();
                break;
            default:
                WelcomeActivity activity = (WelcomeActivity) target;
                activity.introDialog.dismiss();
                activity.finish();
        }
    }
}
