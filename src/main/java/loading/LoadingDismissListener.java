package loading;

import android.content.DialogInterface;

import services.AppServices;

/**
 * Stops the loading dialog's frame animation when the dialog goes.
 */
public final class LoadingDismissListener implements DialogInterface.OnDismissListener {

    public final AppServices helper;

    public LoadingDismissListener(AppServices helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        helper.animation.stop();
    }
}
