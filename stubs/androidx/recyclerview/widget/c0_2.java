// Stand-in for recyclerview's view holder.
package androidx.recyclerview.widget;

import android.view.View;

public class c0_2 {

    public final View a;

    public c0_2(View a) {
        this.a = a;
    }
}
