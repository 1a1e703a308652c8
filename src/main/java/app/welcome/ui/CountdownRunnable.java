/*
 * Runs one of many posted UI steps chosen by an integer kind, casting target to the type that
 * branch expects. The steps include reload retries, the splash skip countdown, bottom-sheet
 * settling, list auto-scrolling, a 500 ms animator run down to 0, pending RecyclerView item
 * animations, and several single calls. Kinds 4 and 9 may schedule themselves again, and kind 17
 * loops until its thread is interrupted. Kinds without a case, including 5, 6 and 18, reach the
 * default branch, which casts target to F_2. Kind 14 is the step that BackClickListener posts to
 * enable a button again after disabling it.
 */
package app.welcome.ui;

import androidx.core.view.ViewCompat;

import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.k0_2;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.c0_2;

import com.bumptech.glide.load.engine.F_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.peldelix.btyfk.activity.MainActivity;
import com.peldelix.btyfk.activity.WelcomeActivity;

import core.ReferenceCleaner;
import drag.ScrollController;
import log.ErrorReporter;
import sheet.SettleTask;
import web.ActivityTask;

import java.util.ArrayList;
import java.util.Iterator;

public final class CountdownRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public CountdownRunnable(int kind, Object target) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                WebClient webClient = (WebClient) target;
                // Reloads retryUrl only while it is non-empty and fewer than ten retries have run.
                // Clearing history right after loadUrl keeps earlier pages out of the back stack.
                // With retryCount at 9, the page loads and the count becomes 10; every later call
                // does nothing.
                if (!org.apache.commons.lang3.StringUtils.isEmpty(((MainActivity) webClient.activity).retryUrl)) {
                    if (((MainActivity) webClient.activity).retryCount < 10) {
                        ((MainActivity) webClient.activity).webView.loadUrl(((MainActivity) webClient.activity).retryUrl);
                        ((MainActivity) webClient.activity).webView.clearHistory();
                        ((MainActivity) webClient.activity).retryCount++;
                    }
                }
                break;
            case 1: {
                SkipTimerTask skipTimerTask = (SkipTimerTask) target;
                // The count is decremented before the text is set, so the label shows 0S and then
                // -1S. The timer is cancelled and the layout hidden only on the tick that takes
                // the count below zero. Starting at 3, the ticks show 2S, 1S, 0S and -1S, and the
                // layout hides on the fourth.
                skipTimerTask.activity.countdownSeconds--;
                skipTimerTask.activity.skipText.setText("跳过 " + skipTimerTask.activity.countdownSeconds + "S");
                if (skipTimerTask.activity.countdownSeconds < 0) {
                    skipTimerTask.activity.timer.cancel();
                    skipTimerTask.activity.splashLayout.setVisibility(View.GONE);
                }
                break;
            }
            case 2:
                WelcomeActivity welcomeActivity = (WelcomeActivity) target;
                welcomeActivity.openUrl("");
                break;
            case 3:
                ScrollController task = (ScrollController) target;
                task.setState(0);
                break;
            case 4: {
                SettleTask settleTask = (SettleTask) target;
                // posted is cleared first. While the drag helper keeps settling, the step is
                // rescheduled with the same targetState. Once settling has ended, J(targetState)
                // is called only when O equals 2; otherwise nothing more happens.
                settleTask.posted = false;
                BottomSheetBehavior behavior = (BottomSheetBehavior) settleTask.behavior;
                ScrollController viewDragHelper = behavior.P;
                if (viewDragHelper != null && viewDragHelper.continueSettling()) {
                    settleTask.schedule(settleTask.targetState);
                } else if (behavior.O == 2) {
                    behavior.J(settleTask.targetState);
                }

                break;
            }
            case 7:
                k0_2 listView = (k0_2) target;
                listView.l = null;
                listView.drawableStateChanged();
                break;
            case 8:
                ((Toolbar) target).showOverflowMenu();
                break;
            case 9: {
                androidx.core.widget.h_2 helper = (androidx.core.widget.h_2) target;
                // Nothing happens unless o is set. On the first run after m was set, e and f are
                // set to now, g to -1 and h to 0.5, so the timeout check below is false on that
                // run.
                if (helper.o) {
                    androidx.core.widget.a_2 scroller = helper.a;
                    if (helper.m) {
                        helper.m = false;
                        long now = AnimationUtils.currentAnimationTimeMillis();
                        scroller.e = now;
                        scroller.g = -1L;
                        scroller.f = now;
                        scroller.h = 0.5F;
                    }
                    // do we need to start animating?
                    boolean timedOut = scroller.g > 0L
                            && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i;
                    if (!timedOut && helper.e()) {
                        // animate in the simulated drag/scroll
                        final View scrollView = helper.c;
                        // cancel the target's own touch handling
                        if (helper.n) {
                            helper.n = false;
                            long now2 = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(now2, now2, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
                            scrollView.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }

                        if (scroller.f == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        } else {
                            long currentTime = AnimationUtils.currentAnimationTimeMillis();
                            float ramp = scroller.a(currentTime);
                            // f2 equals 4r(1 - r): it is 0 at ramp 0, 1 at ramp 0.5, 0.75 at ramp
                            // 0.25, and 0 again at ramp 1. The delta is the time since the last
                            // step, times f2, times d, truncated. For example, 16 ms at ramp 0.5
                            // with d at 2.0 gives (int)(16 * 1 * 2.0) = 32 pixels.
                            float f2 = -4.0f * ramp * ramp + 4.0f * ramp;
                            long t = currentTime - scroller.f;
                            // f is updated before reposting, so the next frame measures only its
                            // own elapsed time.
                            scroller.f = currentTime;
                            float d = (float) t * f2 * scroller.d;
                            int delta = (int) d;
                            androidx.core.widget.ListViewCompat.scrollListBy(helper.q, delta);
                            // This runnable is passed back to ViewCompat.postOnAnimation on every step. It stops only
                            // when the scroll times out or e() returns false, and then o is
                            // cleared.
                            ViewCompat.postOnAnimation(scrollView, this);
                        }
                    } else {
                        // Clearing o makes any later run of this runnable return without
                        // scrolling.
                        helper.o = false;
                    }
                }

                break;
            }
            case 10: {
                androidx.recyclerview.widget.l_2 fastScroller = (androidx.recyclerview.widget.l_2) target;
                int state = fastScroller.A;
                ValueAnimator animator = fastScroller.z;
                // State 1 cancels the running animator before reuse, state 2 goes straight on, and
                // every other state returns. A then becomes 3 and the animator runs from its
                // current value to 0 over 500 ms, so a value of 0.5 restarts from 0.5 rather than
                // jumping.
                if (state == 1) {
                    animator.cancel();
                } else if (state != 2) {
                    return;
                }

                fastScroller.A = 3;
                float currentAlpha = (float) animator.getAnimatedValue();
                animator.setFloatValues(new float[]{currentAlpha, 0.0F});
                animator.setDuration(500L);
                animator.start();
                break;
            }
            case 11:
                final RecyclerView recyclerView = (RecyclerView) target;
                androidx.recyclerview.widget.G_2 itemAnimator = recyclerView.L;
                if (itemAnimator != null) {
                    androidx.recyclerview.widget.i_2 simpleItemAnimator = (androidx.recyclerview.widget.i_2) itemAnimator;
                    ArrayList<c0_2> removals = simpleItemAnimator.h;
                    boolean hasRemovals = !removals.isEmpty();
                    ArrayList<androidx.recyclerview.widget.h_2> moves = simpleItemAnimator.j;
                    boolean hasMoves = !moves.isEmpty();
                    ArrayList<androidx.recyclerview.widget.g_2> changes = simpleItemAnimator.k;
                    boolean hasChanges = !changes.isEmpty();
                    ArrayList<c0_2> additions = simpleItemAnimator.i;
                    boolean hasAdditions = !additions.isEmpty();
                    // Nothing is scheduled when all four pending lists are empty, but m0 is still
                    // cleared below.
                    if (hasRemovals || hasMoves || hasAdditions || hasChanges) {
                        Iterator<c0_2> iterator = removals.iterator();
                        long removalDuration;
                        while (true) {
                            removalDuration = simpleItemAnimator.d;
                            // Each pending removal starts a fade to alpha 0 and its holder is
                            // tracked in q. Once the removals run out, the list is cleared and the
                            // other three groups are scheduled.
                            if (!iterator.hasNext()) {
                                removals.clear();
                                if (hasMoves) {
                                    // Each group is copied into a new list kept in m, n or l
                                    // before its pending list is cleared. Entries added to the
                                    // pending lists afterwards therefore cannot join a batch that
                                    // is already running.
                                    ArrayList<androidx.recyclerview.widget.h_2> moveAnimations = new ArrayList<>();
                                    moveAnimations.addAll(moves);
                                    simpleItemAnimator.m.add(moveAnimations);
                                    moves.clear();
                                    androidx.recyclerview.widget.c runnable =
                                            new androidx.recyclerview.widget.c(simpleItemAnimator, moveAnimations, 0);
                                    // Moves wait for the removal duration only when there were
                                    // removals; otherwise they start at once. The delay is posted
                                    // on the first item's view.
                                    if (hasRemovals) {
                                        View view = moveAnimations.get(0).a.a;
                                        ViewCompat.postOnAnimationDelayed(view, runnable, removalDuration);
                                    } else {
                                        runnable.run();
                                    }
                                }

                                if (hasChanges) {
                                    final ArrayList<androidx.recyclerview.widget.g_2> changeAnimations = new ArrayList<>();
                                    changeAnimations.addAll(changes);
                                    simpleItemAnimator.n.add(changeAnimations);
                                    changes.clear();
                                    androidx.recyclerview.widget.c runnable =
                                            new androidx.recyclerview.widget.c(simpleItemAnimator, changeAnimations, 1);
                                    if (hasRemovals) {
                                        c0_2 holder = changeAnimations.get(0).a;
                                        View view = holder.a;
                                        ViewCompat.postOnAnimationDelayed(view, runnable, removalDuration);
                                    } else {
                                        runnable.run();
                                    }
                                }

                                if (hasAdditions) {
                                    ArrayList<c0_2> addAnimations = new ArrayList<>();
                                    addAnimations.addAll(additions);
                                    simpleItemAnimator.l.add(addAnimations);
                                    additions.clear();
                                    androidx.recyclerview.widget.c runnable =
                                            new androidx.recyclerview.widget.c(simpleItemAnimator, addAnimations, 2);
                                    if (!hasRemovals && !hasMoves && !hasChanges) {
                                        runnable.run();
                                    } else {
                                        // Additions wait for the removals plus the longer of the
                                        // moves and changes, counting only groups that have
                                        // entries. With d at 120, e at 250 and f at 200, the delay
                                        // is 120 + 250 = 370 ms. With only changes pending, the
                                        // delay is f alone.
                                        long removeDuration = !hasRemovals ? 0L : removalDuration;
                                        long moveDuration = !hasMoves ? 0L : simpleItemAnimator.e;
                                        long changeDuration = !hasChanges ? 0L : simpleItemAnimator.f;
                                        long totalDelay = removeDuration + Math.max(moveDuration, changeDuration);
                                        View view = addAnimations.get(0).a;
                                        ViewCompat.postOnAnimationDelayed(view, runnable, totalDelay);
                                    }
                                }

                                break;
                            }

                            final c0_2 holder = iterator.next();
                            final View view = holder.a;
                            final ViewPropertyAnimator animation = view.animate();
                            simpleItemAnimator.q.add(holder);
                            animation.setDuration(removalDuration)
                                    .alpha(0.0f)
                                    .setListener(new androidx.recyclerview.widget.d_2(simpleItemAnimator, holder, animation, view))
                                    .start();
                        }
                    }
                }

                // m0 is cleared whether or not any animation was scheduled.
                recyclerView.m0 = false;
                break;
            case 12:
                ((StaggeredGridLayoutManager) target).A0();
                break;
            case 13:
                ActivityTask action = (ActivityTask) target;
                action.activity.finish();
                break;
            case 14:
                View view = (View) target;
                // Enables the button again that BackClickListener kind 7 disabled, once its 256 ms
                // delay has passed.
                view.setEnabled(true);
                break;
            case 15:
                com.bumptech.glide.m_2 manager = (com.bumptech.glide.m_2) target;
                manager.c.b(manager);
                break;
            case 16:
                final Runnable r = (Runnable) target;
                // The background priority is applied to the calling thread before r
                // runs.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                r.run();
                break;
            case 17:
                ReferenceCleaner cleaner = (ReferenceCleaner) target;

                // remove() blocks until a reference is enqueued, and the loop exits only when the
                // thread is interrupted, so it needs a thread of its own.
                while (true) {
                    try {
                        cleaner.cleanup((com.bumptech.glide.load.engine.b_2) cleaner.queue.remove());
                    } catch (InterruptedException ex) {
                        // The interrupt flag is set again before returning, so the thread's owner
                        // can still see the interruption.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            case 19: {
                Carousel carousel = (Carousel) target;
                // Progress is reset to 0 before the adapter is told about item n.
                carousel.o.setProgress(0.0f);
                int count = carousel.n;
                carousel.adapter.onNewItem(count);
                break;

            }
            default:
                F_2 job = (F_2) target;
                try {
                    // Exceptions from F_2.b go to ErrorReporter instead of leaving run(); Errors
                    // still propagate.
                    F_2.b(job);
                } catch (Exception ex) {
                    ErrorReporter.report(ex);
                }
        }

    }

}
