// Stand-in for recyclerview's RecyclerView (recyclerview is not among the served packages).
package androidx.recyclerview.widget;

public class RecyclerView {

    public G_2 L;
    public boolean m0;
}
