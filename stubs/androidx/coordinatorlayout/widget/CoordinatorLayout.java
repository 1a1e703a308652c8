// Stand-in for coordinatorlayout's CoordinatorLayout (not among the served packages).
package androidx.coordinatorlayout.widget;

public class CoordinatorLayout {

    public int lastEvent = -1;

    /**
     * Tells the children that the views changed; the event 0 is a pre-draw pass.
     */
    public void u(int event) {
        lastEvent = event;
    }
}
