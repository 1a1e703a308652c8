// Stand-in for material's navigation bar item view.
package com.google.android.material.navigation;

import menu.MenuItemData;

public interface e_2 {

    MenuItemData getItemData();
}
