// Stand-in for material's SwipeDismissBehavior (material is not among the served packages).
package com.google.android.material.behavior;

import drag.ScrollController;

public class SwipeDismissBehavior {

    public ScrollController a;
}
