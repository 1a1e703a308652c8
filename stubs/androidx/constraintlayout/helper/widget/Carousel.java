// Stand-in for constraintlayout's Carousel (2.1 on; the project builds on 1.1.3).
package androidx.constraintlayout.helper.widget;

import androidx.constraintlayout.motion.widget.MotionLayout;

public class Carousel {

    public MotionLayout o;
    public int n;
    public Adapter adapter;

    public interface Adapter {
        void onNewItem(int index);
    }
}
