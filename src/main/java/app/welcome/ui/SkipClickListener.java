/*
 * Click handler for the welcome screen's skip control. Types 0 and 1 call openUrl with an empty
 * string and then cancel the pending skip runnable; any other type only cancels it.
 */
package app.welcome.ui;

import android.view.View;

import com.peldelix.btyfk.activity.WelcomeActivity;

public final class SkipClickListener implements View.OnClickListener {

    public final int type;

    public final WelcomeActivity activity;

    public SkipClickListener(WelcomeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                // openUrl runs before the runnable is removed, so the skip callback is still
                // pending while openUrl executes.
                activity.openUrl("");
                // The null check covers the case where no skip runnable was ever assigned.
                if (activity.skipRunnable != null) {
                    activity.handler.removeCallbacks(activity.skipRunnable);
                }
                break;
            }
            case 1: {
                activity.openUrl("");
                if (activity.skipRunnable != null) {
                    activity.handler.removeCallbacks(activity.skipRunnable);
                }
                break;
            }
            default: {
                if (activity.skipRunnable != null) {
                    activity.handler.removeCallbacks(activity.skipRunnable);
                }
            }
        }
    }
}
