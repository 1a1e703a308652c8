/*
 * Configures the welcome activity's ad image view in one of two ways chosen by type: 0 shows the
 * special ad drawable and any other value shows the global one. Both branches crop the image to
 * fill the view and attach a BackClickListener that carries this setter, with code 2 for the
 * special ad and code 3 for the global one.
 */
package app.welcome.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.peldelix.btyfk.R;
import com.peldelix.btyfk.activity.WelcomeActivity;

public final class AdImageSetter {

    public final int type;

    public final WelcomeActivity activity;

    public AdImageSetter(WelcomeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    public void showDrawable(Object drawable) {
        switch (type) {
            case 0: {
                Drawable loaded = (Drawable) drawable;
                break;
            }
            default: {
                Drawable loaded = (Drawable) drawable;
            }
        }
    }

    /**
     * Must run only after activity.adImageView has been assigned, since it is dereferenced here
     * with no null check.
     */
    public void bindImage() {
        switch (type) {
            case 0: {
                this.activity.adImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                this.activity.adImageView.setImageResource(R.drawable.ad_special);
                this.activity.adImageView.setOnClickListener(new BackClickListener(2, this));
                break;
            }
            default: {
                this.activity.adImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                this.activity.adImageView.setImageResource(R.drawable.ad_global);
                this.activity.adImageView.setOnClickListener(new BackClickListener(3, this));
            }
        }
    }
}
