/*
 * Dispatches one of three click actions chosen by type, casting context and data differently in
 * each branch. Types 0 and 1 read an ADResult and, when its special (type 0) or global (type 1)
 * link URL is non-empty, cancel the welcome activity's pending skip callback before opening the
 * main screen with that URL. Any other type saves the main activity's current image once the
 * needed storage or media permissions are held, and then dismisses the permission dialog.
 */
package app.welcome.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.peldelix.btyfk.activity.MainActivity;
import com.peldelix.btyfk.activity.WelcomeActivity;
import com.peldelix.btyfk.bean.ADResult;

import androidx.core.app.ActivityCompat;
import dialog.PermissionDialog;
import util.ActivityHelper;

public final class MultiActionClickListener implements View.OnClickListener {

    public final int type;

    public final Object context;

    public final Object data;

    public MultiActionClickListener(Object context, int type, Object data) {
        this.context = context;
        this.type = type;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                final ADResult result = (ADResult) data;
                // StringUtils.isEmpty counts both null and "" as empty, so a click on an ad with
                // no link does nothing.
                if (!org.apache.commons.lang3.StringUtils.isEmpty(result.getData().getSpecialLinkUrl())) {
                    final WelcomeActivity activity = (WelcomeActivity) context;
                    if (activity.skipRunnable != null) {
                        // Removing the callback first means the skip runnable posted on the
                        // handler cannot run after the link has been opened.
                        activity.handler.removeCallbacks(activity.skipRunnable);
                    }
                    WelcomeActivity.openMainAndWeb(activity, result.getData().getSpecialLinkUrl());
                }
                break;
            }
            case 1: {
                final ADResult result = (ADResult) data;
                if (!org.apache.commons.lang3.StringUtils.isEmpty(result.getData().getGlobalLinkUrl())) {
                    final WelcomeActivity activity = (WelcomeActivity) context;
                    if (activity.skipRunnable != null) {
                        activity.handler.removeCallbacks(activity.skipRunnable);
                    }
                    WelcomeActivity.openMainAndWeb(activity, result.getData().getGlobalLinkUrl());
                }
                break;
            }
            default: {
                // Here context must be a LongPressListener and data a PermissionDialog, or the
                // casts throw.
                final MainActivity activity = ((LongPressListener) context).activity;
                String url = activity.imageUrl;
                String[] array;
                // From API 33 (TIRAMISU) image access is checked through READ_MEDIA_IMAGES alone;
                // earlier versions check both storage permissions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    array = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
                } else {
                    array = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                }
                // The loop stops at the first permission that is missing but requests the whole
                // array. For example, on API 30 with write granted and read denied, both
                // permissions are requested and any becomes true.
                boolean any = false;
                for (String each : array) {
                    if (activity.checkSelfPermission(each) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 106 identifies this request in the activity's
                        // permission-result callback.
                        ActivityCompat.requestPermissions(activity, array, 106);
                        any = true;
                        break;
                    }
                }
                // The image is saved here only when every permission was already granted; after a
                // request is sent, this method does not retry the save.
                if (!any) {
                    ActivityHelper.saveImage(activity, url);
                }
                ((PermissionDialog) data).dismiss();
            }
        }
    }
}
