// Stand-in for a library's popup owner.
package menu;

public interface PopupOwner {

    void onPopupDismissed();
}
