// Stand-in for core's internal clamped scroller of the auto-scroll helper.
package androidx.core.widget;

public class a_2 {

    public long e;
    public long f;
    public long g;
    public float h;
    public float d;
    public int i;

    /**
     * The ramp value at a time: from 0 at the start time up to 1 after i milliseconds.
     */
    public float a(long time) {
        if (time < e || i <= 0) {
            return 0f;
        }
        return Math.min(1f, (float) (time - e) / i);
    }
}
