// Stand-in for material's navigation bar menu view.
package com.google.android.material.navigation;

import com.google.android.material.internal.u_2;

public class g_2 {

    public u_2.Menu H_2 = new u_2.Menu();
    public Object G;
}
