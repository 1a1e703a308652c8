// Stand-in for recyclerview's pending change of the default item animator.
package androidx.recyclerview.widget;

public class g_2 {

    public final c0_2 a;

    public g_2(c0_2 a) {
        this.a = a;
    }
}
