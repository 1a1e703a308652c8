// Stand-in for material's navigation menu presenter with its adapter and menu.
package com.google.android.material.internal;

import menu.MenuItemData;

public class u_2 {

    public Adapter e = new Adapter();
    public Menu c = new Menu();
    public boolean updated;

    public void l(boolean cleared) {
        updated = true;
    }

    public static class Adapter {

        public boolean e;
        public MenuItemData checkedItem;

        public void h(MenuItemData item) {
            checkedItem = item;
        }
    }

    public static class Menu {

        public MenuItemData performed;

        /**
         * Performs the item; an item that is there is handled.
         */
        public boolean q(MenuItemData item, Object presenter, int flags) {
            performed = item;
            return item != null;
        }
    }
}
