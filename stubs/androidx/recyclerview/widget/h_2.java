// Stand-in for recyclerview's pending move of the default item animator.
package androidx.recyclerview.widget;

public class h_2 {

    public final c0_2 a;

    public h_2(c0_2 a) {
        this.a = a;
    }
}
