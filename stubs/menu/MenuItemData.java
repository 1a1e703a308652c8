// Stand-in for appcompat's menu item as material's navigation views hand it on.
package menu;

public class MenuItemData {

    public boolean checkable;
    public boolean checked;

    public boolean isCheckable() {
        return checkable;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
