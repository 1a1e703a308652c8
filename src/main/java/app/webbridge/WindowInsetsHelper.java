/*
 * Wraps window-inset, system-bar and ContentResolver calls that exist only on newer Android
 * versions behind plain static methods. Callers keep their own version checks, as ImageSaver does
 * before calling deleteUri. Apart from noOp, each method passes its arguments straight to the
 * platform call.
 */
package app.webbridge;

import android.content.ContentResolver;
import android.graphics.Insets;
import android.net.Uri;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.DecelerateInterpolator;

public abstract class WindowInsetsHelper {

    public static void clearLightNavigationBars(WindowInsetsController controller) {
        // The second argument of setSystemBarsAppearance is a mask of the flags to change. A value
        // of 0 therefore clears the light navigation bar flag and leaves other appearance flags as
        // they are.
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static void setLightNavigationBars(WindowInsetsController controller) {
        // Passing the flag as both the value and the mask sets it.
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static void clearLightStatusBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void setStatusBarsLightAppearance(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void setInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    public static void deleteUri(ContentResolver resolver, Uri uri) {
        // A null Bundle deletes the row with no extra selection arguments.
        resolver.delete(uri, null);
    }

    public static void noOp() {
    }

    public static WindowInsetsAnimation newAnimation(int typeMask, DecelerateInterpolator interpolator, long durationMillis) {
        // durationMillis is the animation length in milliseconds.
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static WindowInsetsAnimation.Bounds newBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static void showIme(WindowInsetsController controller) {
        controller.show(WindowInsets.Type.ime());
    }

}
