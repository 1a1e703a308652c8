package loading;

import android.content.DialogInterface;

import services.AppServices;

/**
 * Starts the loading dialog's frame animation when the dialog shows.
 */
public final class LoadingShowListener implements DialogInterface.OnShowListener {

    public final AppServices helper;

    public LoadingShowListener(AppServices helper) {
        this.helper = helper;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        helper.animation.start();
    }
}
