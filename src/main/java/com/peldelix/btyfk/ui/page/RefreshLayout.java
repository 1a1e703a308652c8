/*
 * Pull-to-refresh container that leaves sideways swipes to its children. A down event records the
 * start point, and a move past the touch slop that is more horizontal than vertical sets
 * isBeingDragged. After that, interception is declined until an up, a cancel or the next down
 * clears the flag, and all other cases go to SwipeRefreshLayout.
 */
package com.peldelix.btyfk.ui.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshLayout extends SwipeRefreshLayout {
    public final int touchSlop;
    public float startX;
    public float startY;
    public boolean isBeingDragged;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Touch slop scaled for the device's density, read once at construction.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getStartX() {
        return (int) this.startX;
    }

    public int getStartY() {
        return (int) this.startY;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // getAction keeps pointer-index bits, so multi-touch actions fall through.
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    if (this.isBeingDragged) {
                        return false;
                    }
                    float y = event.getY();
                    float dx = Math.abs(event.getX() - this.startX);
                    float dy = Math.abs(y - this.startY);
                    // A mostly horizontal move is left to the children
                    if (dx > this.touchSlop && dx > dy) {
                        this.isBeingDragged = true;
                        return false;
                    }
                } else if (action == MotionEvent.ACTION_CANCEL) {
                    this.isBeingDragged = false;
                }
            } else {
                this.isBeingDragged = false;
            }
        } else {
            this.startY = event.getY();
            this.startX = event.getX();
            this.isBeingDragged = false;
        }
        return super.onInterceptTouchEvent(event);
    }
}
