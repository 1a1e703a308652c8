// Stand-in for recyclerview's StaggeredGridLayoutManager (recyclerview is not among the served packages).
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager {

    public int gapChecks;

    /**
     * Checks the spans for gaps; this stand-in has no spans, so none is found.
     */
    public boolean A0() {
        gapChecks++;
        return false;
    }
}
