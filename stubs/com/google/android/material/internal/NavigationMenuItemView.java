// Stand-in for material's NavigationMenuItemView (material is not among the served packages).
package com.google.android.material.internal;

import android.content.Context;
import android.widget.FrameLayout;

import menu.MenuItemData;

public class NavigationMenuItemView extends FrameLayout {

    public MenuItemData itemData;

    public NavigationMenuItemView(Context context) {
        super(context);
    }

    public MenuItemData getItemData() {
        return itemData;
    }
}
