/*
 * Runnable that opens the shop home URL from an ADResult through the welcome activity's openUrl;
 * both type branches make the same call, so type does not change the result.
 */
package app.welcome.ui;

import com.peldelix.btyfk.activity.WelcomeActivity;
import com.peldelix.btyfk.bean.ADResult;

public final class ShopHomeRunnable implements Runnable {

    public final int type;

    public final WelcomeActivity activity;

    public final ADResult result;

    public ShopHomeRunnable(WelcomeActivity activity, ADResult result, int type) {
        this.type = type;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                // result.getData() must be non-null, because it is dereferenced directly.
                activity.openUrl(result.getData().getShopHomeUrl());
                break;
            }
            default: {
                activity.openUrl(result.getData().getShopHomeUrl());
            }
        }
    }
}
