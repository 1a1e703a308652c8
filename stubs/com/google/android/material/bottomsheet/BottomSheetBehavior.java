// Stand-in for material's BottomSheetBehavior (material is not among the served packages).
package com.google.android.material.bottomsheet;

import drag.ScrollController;

public class BottomSheetBehavior {

    public ScrollController P;
    public int O;

    public void J(int state) {
        this.O = state;
    }
}
