/*
 * Handles a click tied to the agreement checkbox. When the box is ticked, it cancels the
 * activity's intro dialog, records in private shared preferences that the first-entry flag is now
 * false, and moves the activity on to showSplash. Otherwise it shows a short toast and leaves the
 * dialog and the preference untouched.
 */
package app.welcome.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.peldelix.btyfk.activity.WelcomeActivity;

public final class AgreeCheckClickListener implements View.OnClickListener {

    public final WelcomeActivity activity;

    public final CheckBox checkBox;

    public AgreeCheckClickListener(WelcomeActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        if (checkBox.isChecked()) {
            Dialog dialog = activity.introDialog;
            if (dialog != null) {
                // cancel() also fires any cancel listener set on the dialog before dismissing it.
                dialog.cancel();
            }
            // Remember that the agreement was accepted so it is not shown again
            SharedPreferences.Editor editor = activity.getSharedPreferences("BTyfkPrefsFile", Context.MODE_PRIVATE).edit();
            editor.putBoolean("SP_IS_FIRST_ENTER_APP", false);
            // apply() writes to disk asynchronously, so showSplash runs without waiting for the
            // write.
            editor.apply();
            activity.showSplash();
        } else {
            Toast.makeText(activity, "\u8bf7\u67e5\u770b\u548c\u540c\u610f\u76f8\u5173\u534f\u8bae\u548c\u653f\u7b56", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
