// Stand-in for recyclerview's internal fast scroller.
package androidx.recyclerview.widget;

import android.animation.ValueAnimator;

public class l_2 {

    public int A;
    public ValueAnimator z = ValueAnimator.ofFloat(0f, 1f);
}
