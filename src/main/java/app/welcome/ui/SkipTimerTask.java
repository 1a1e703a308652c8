/*
 * TimerTask that, on each run, posts a CountdownRunnable with code 1 to the welcome activity's UI
 * thread.
 */
package app.welcome.ui;

import com.peldelix.btyfk.activity.WelcomeActivity;

import java.util.TimerTask;

public final class SkipTimerTask extends TimerTask {

    public final WelcomeActivity activity;

    public SkipTimerTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // run() executes on the Timer's own thread, so the work is handed to the UI thread.
        activity.runOnUiThread(new CountdownRunnable(1, this));
    }
}
