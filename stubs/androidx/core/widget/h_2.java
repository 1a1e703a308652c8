// Stand-in for core's internal list auto-scroll helper.
package androidx.core.widget;

import android.view.View;
import android.widget.ListView;

public class h_2 {

    public boolean o;
    public boolean m;
    public boolean n;
    public a_2 a = new a_2();
    public View c;
    public ListView q;

    /**
     * Whether the scroll should go on: the list can still scroll in the scroller's direction.
     */
    public boolean e() {
        return q != null && q.canScrollList(a.d > 0 ? 1 : -1);
    }
}
