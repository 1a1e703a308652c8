// Stand-in for recyclerview's default item animator and its pending lists.
package androidx.recyclerview.widget;

import java.util.ArrayList;

/**
 * Only holds lists and durations; recyclerview's DefaultItemAnimator also runs the animations.
 */
public class i_2 extends G_2 {

    public final ArrayList<c0_2> h = new ArrayList<>();
    public final ArrayList<c0_2> i = new ArrayList<>();
    public final ArrayList<h_2> j = new ArrayList<>();
    public final ArrayList<g_2> k = new ArrayList<>();
    public final ArrayList<ArrayList<c0_2>> l = new ArrayList<>();
    public final ArrayList<ArrayList<h_2>> m = new ArrayList<>();
    public final ArrayList<ArrayList<g_2>> n = new ArrayList<>();
    public final ArrayList<c0_2> q = new ArrayList<>();
    public long d = 120;
    public long e = 250;
    public long f = 250;
}
