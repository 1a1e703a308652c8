// Stand-in for recyclerview's item animator base class.
package androidx.recyclerview.widget;

public class G_2 {
}
