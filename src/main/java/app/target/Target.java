package app.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.h_2;

/**
 * A {@link h_2} that receives image loads and the drawables shown while a load is in progress.
 */
public abstract interface Target extends h_2 {
  /**
   * Called immediately prior to starting the load.
   *
   * @param placeholder The placeholder.
   */
  void onLoadStarted(Drawable placeholder);

  /**
   * Called if the load failed.
   *
   * @param errorDrawable The error.
   */
  void onLoadFailed(Drawable errorDrawable);

  /**
   * Called when the resource load succeeds.
   *
   * @param resource The loaded resource.
   */
  void onResourceReady(Object resource);

  /**
   * Called when the load has been cancelled and resources freed.
   *
   * @param placeholder The placeholder.
   */
  void onLoadCleared(Drawable placeholder);

  /**
   * Asks for the size of the Target.
   *
   * @param cb The callback to notify once the size of the Target is known.
   */
  void getSize(SizeReadyCallback cb);

  /**
   * Remove the given callback.
   *
   * @param cb The callback to remove.
   */
  void removeCallback(SizeReadyCallback cb);

  /**
   * Set the given {@link com.bumptech.glide.request.c} for this Target.
   *
   * @param request The request to use.
   */
  void setRequest(com.bumptech.glide.request.c request);

  /**
   * Return the {@link com.bumptech.glide.request.c} set for this Target.
   */
  com.bumptech.glide.request.c getRequest();
}
