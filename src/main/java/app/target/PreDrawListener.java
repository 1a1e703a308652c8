/*
 * Runs one of several pre-draw actions, picked by an integer type and applied to an owner object.
 * The actions are measuring a view for waiting size callbacks, tracking a view's rotation,
 * finishing a pending view transition, or calling a CoordinatorLayout method. Each case casts the
 * owner without checking, so the owner passed in must match the type. Every case returns true, so
 * the frame that started the pass is always drawn.
 */
package app.target;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bumptech.glide.request.g_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

import transition.PendingViewTransition;
import viewcompat.ViewRegistry;
import viewcompat.ViewUtils;
import widget.RotatingViewController;

/**
 * A {@link ViewTreeObserver.OnPreDrawListener} shared by several owners; {@link #type} selects
 * what is done with {@link #owner} on each pre-draw pass.
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  /**
   * 0 measures a SizeDeterminer's view and 1 and 2 handle the cases below. Any other value goes to
   * the CoordinatorLayout branch.
   */
  public final int type;
  public final Object owner;

  public PreDrawListener(int type, Object owner) {
    this.type = type;
    this.owner = owner;
  }

  /**
   * The determiner is held weakly so that a listener left on the view tree does not keep it alive.
   * Once it is collected, type 0 passes do nothing.
   */
  public PreDrawListener(final SizeDeterminer target) {
    type = 0;
    owner = new WeakReference<>(target);
  }

  @Override
  public boolean onPreDraw() {
    switch (type) {
      case 0: {
        if (Log.isLoggable("ViewTarget", Log.VERBOSE)) {
          Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
        }
        final SizeDeterminer sizeDeterminer = (SizeDeterminer) ((WeakReference) owner).get();
        if (sizeDeterminer != null) {
          final ArrayList callbacks = sizeDeterminer.callbacks;
          if (!callbacks.isEmpty()) {
            final View view = sizeDeterminer.view;
            int horizontalPadding = view.getPaddingLeft() + view.getPaddingRight();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // A missing LayoutParams counts as a requested size of 0, and the padding sum is
            // passed alongside it.
            int paramWidth = layoutParams != null ? layoutParams.width : 0;
            int width = sizeDeterminer.getTargetDimen(view.getWidth(), paramWidth, horizontalPadding);
            int verticalPadding = view.getPaddingTop() + view.getPaddingBottom();
            ViewGroup.LayoutParams heightParams = view.getLayoutParams();
            int paramHeight = heightParams != null ? heightParams.height : 0;
            int height = sizeDeterminer.getTargetDimen(view.getHeight(), paramHeight, verticalPadding);
            // A dimension is usable when it is positive or Integer.MIN_VALUE.
            if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
              // Iterating over a copy lets a callback add or remove entries in callbacks without a
              // ConcurrentModificationException.
              for (Object callback : new ArrayList<>(callbacks)) {
                ((g_2) callback).o(width, height);
              }
              ViewTreeObserver observer = view.getViewTreeObserver();
              // Removing a listener from an observer that is no longer alive throws
              // IllegalStateException.
              if (observer.isAlive()) {
                observer.removeOnPreDrawListener(sizeDeterminer.layoutListener);
              }
              sizeDeterminer.layoutListener = null;
              // Clearing the list makes any later pass stop at the isEmpty check.
              callbacks.clear();
            }
          }
        }
        return true;
      }
      case 1: {
        final RotatingViewController controller = (RotatingViewController) owner;
        float rotation = controller.view.getRotation();
        // The new value is stored before notifying, so onRotationChanged runs once per real change
        // rather than on every frame.
        if (controller.rotation != rotation) {
          controller.rotation = rotation;
          controller.onRotationChanged();
        }
        return true;
      }
      case 2: {
        WeakHashMap viewMap = ViewRegistry.viewMap;
        final PendingViewTransition transition = (PendingViewTransition) owner;
        ViewUtils.check(transition);
        ViewGroup parent = transition.parent;
        if (parent != null) {
          View child = transition.child;
          if (child != null) {
            parent.endViewTransition(child);
            ViewUtils.check(transition.parent);
            // Clearing both fields makes later passes skip endViewTransition.
            transition.parent = null;
            transition.child = null;
          }
        }
        return true;
      }
      default:
        ((CoordinatorLayout) owner).u(0);
        return true;
    }
  }
}
