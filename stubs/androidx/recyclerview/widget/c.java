// Stand-in for the default item animator's runnable that starts one batch of animations.
package androidx.recyclerview.widget;

import java.util.ArrayList;

public class c implements Runnable {

    public final i_2 animator;
    public final ArrayList batch;
    public final int kind;

    public c(i_2 animator, ArrayList batch, int kind) {
        this.animator = animator;
        this.batch = batch;
        this.kind = kind;
    }

    /**
     * Starts the batch: it leaves the animator's running lists.
     */
    @Override
    public void run() {
        batch.clear();
        if (kind == 0) {
            animator.m.remove(batch);
        } else if (kind == 1) {
            animator.n.remove(batch);
        } else {
            animator.l.remove(batch);
        }
    }
}
