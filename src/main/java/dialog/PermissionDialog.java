package dialog;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * The long-press popup; contentView is the view its owner inflates and hands to setContentView.
 */
public class PermissionDialog extends PopupWindow {

    public View contentView;

    public PermissionDialog(Context context) {
        super(context);
    }
}
