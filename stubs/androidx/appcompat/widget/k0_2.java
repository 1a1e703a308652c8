// Stand-in for appcompat's internal drop-down list view.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.ListView;

public class k0_2 extends ListView {

    public Runnable l;

    public k0_2(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
