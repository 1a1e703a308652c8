package util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.webbridge.ImageSaver;

import com.android.volley.toolbox.ImageRequest;

import services.AppServices;

public abstract class ActivityHelper {

    /**
     * Downloads the image through the shared queue; ImageSaver stores it and tells the outcome.
     */
    public static void saveImage(Activity activity, String url) {
        ImageSaver saver = new ImageSaver(activity);
        AppServices.getInstance(activity).getRequestQueue().add(new ImageRequest(url, saver, 0, 0,
                ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, saver));
    }
}
