// Stand-in for the default item animator's listener of a removal animation.
package androidx.recyclerview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public class d_2 extends AnimatorListenerAdapter {

    public final i_2 animator;
    public final c0_2 holder;
    public final ViewPropertyAnimator animation;
    public final View view;

    public d_2(i_2 animator, c0_2 holder, ViewPropertyAnimator animation, View view) {
        this.animator = animator;
        this.holder = holder;
        this.animation = animation;
        this.view = view;
    }

    /**
     * The removed view is made visible again for reuse, and its holder leaves the running list.
     */
    @Override
    public void onAnimationEnd(Animator a) {
        animation.setListener(null);
        view.setAlpha(1f);
        animator.q.remove(holder);
    }
}
