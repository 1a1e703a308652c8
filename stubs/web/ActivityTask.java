// Stand-in for the payment SDK's H5 window task that owns an activity.
package web;

import android.app.Activity;

public class ActivityTask extends WebRefreshState {

    public Activity activity;

    public void close() {
        if (activity != null) {
            activity.finish();
        }
    }
}
