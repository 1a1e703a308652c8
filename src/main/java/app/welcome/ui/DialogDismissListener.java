/*
 * Handles a popup being dismissed, by kind. Kind 0 undoes the window dimming that
 * LongPressListener applies when it shows its image popup, and any other kind calls the target
 * PopupOwner's onPopupDismissed.
 */
package app.welcome.ui;

import android.view.WindowManager;
import android.widget.PopupWindow;

import menu.PopupOwner;

public final class DialogDismissListener implements PopupWindow.OnDismissListener {

    public final int kind;
    public final Object target;

    public DialogDismissListener(int kind, Object target) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onDismiss() {
        switch (kind) {
            case 0:
                LongPressListener lp = (LongPressListener) target;
                // Alpha returns to 1 and FLAG_DIM_BEHIND is cleared; setAttributes must follow so
                // the window applies the restored params.
                lp.params.alpha = 1f;
                lp.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                lp.activity.getWindow().setAttributes(lp.params);
                break;
            default:
                PopupOwner po = (PopupOwner) target;
                po.onPopupDismissed();
        }
    }
}
