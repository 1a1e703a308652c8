/*
 * Runs one of several click actions chosen by an integer kind, casting the stored target to the
 * type that branch expects and acting on it. Kinds 0 to 8 have their own cases and every other
 * value falls to the default branch. The kind and target given to the constructor must therefore
 * match, or the cast fails with a ClassCastException when the click happens. LongPressListener
 * uses kind 0 to dismiss its popup. Kind 7 works with CountdownRunnable kind 14 to disable a
 * button for a short time.
 */
package app.welcome.ui;

import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.internal.NavigationMenuItemView;
import com.peldelix.btyfk.activity.WebviewActivity;
import com.peldelix.btyfk.activity.WelcomeActivity;

import callback.ConnectionCallback;
import dialog.PermissionDialog;
import menu.MenuItemData;
import web.ActivityTask;
import web.WebRefreshHolder;
import web.WebRefreshState;

public final class BackClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Object the selected branch casts and acts on; its real type is fixed by kind, not checked
     * here.
     */
    public final Object target;

    public BackClickListener(int kind, Object target) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // 关闭弹窗
        switch (kind) {
            case 0:
                PermissionDialog dlg = (PermissionDialog) target;
                dlg.dismiss();
                break;
            case 1:
                WebviewActivity webViewActivity = (WebviewActivity) target;
                webViewActivity.finish();
                break;
            case 2:
                AdImageSetter ais = (AdImageSetter) target;
                // The posted skipRunnable is removed before navigating, so it cannot still run
                // after this click has already opened the main screen.
                if (ais.activity.skipRunnable != null)
                    ais.activity.handler.removeCallbacks(ais.activity.skipRunnable);
                WelcomeActivity.openMainAndWeb(ais.activity, "https://portal.example/h5/");
                break;
            case 3:
                AdImageSetter img = (AdImageSetter) target;
                if (img.activity.skipRunnable != null)
                    img.activity.handler.removeCallbacks(img.activity.skipRunnable);
                WelcomeActivity.openMainAndWeb(img.activity, "https://portal.example/h5/");
                break;
            case 4:
                //            didalog 按钮
                {
                    android.os.Message m = null;
                    // 执行onClickListener
                    androidx.appcompat.app.d_2 alert = (androidx.appcompat.app.d_2) target;
                    // Only the first view that equals v and has a non-null message fires.
                    // Message.obtain copies the stored message, so the original stays available
                    // for a later click.
                    if (v == alert.h && alert.j != null) {
                        m = Message.obtain(alert.j);
                    } else if (v == alert.l && alert.n != null) {
                        m = Message.obtain(alert.n);
                    } else if (v == alert.p && alert.r != null) {
                        m = Message.obtain(alert.r);
                    }

                    if (m != null) {
                        m.sendToTarget();
                    }

                    // This message on H is sent after the button message on every click, even when
                    // v matched none of the three views.
                    alert.H.obtainMessage(1, alert.b).sendToTarget();
                    break;
                }

            case 5: {
                ConnectionCallback callback = (ConnectionCallback) target;
                callback.trigger();
                break;
            }
            case 6:
                ((Toolbar) target).collapseActionView();
                break;
            case 7:
                WebRefreshHolder holder = (WebRefreshHolder) target;
                final WebRefreshState action = holder.state;
                if (action != null) {
                    // The button is disabled at once and CountdownRunnable kind 14 enables it
                    // again 256 ms later, so repeat taps in that window do nothing.
                    v.setEnabled(false);
                    WebRefreshHolder.handler.postDelayed(new CountdownRunnable(14, v), 256);
                    if (v == holder.closeButton) {
                        ActivityTask menuAction = (ActivityTask) action;
                        // Both branches cast state to ActivityTask and hold its lock, so a close
                        // or a reload cannot overlap other code that synchronizes on the same
                        // object.
                        synchronized (menuAction) {
                            menuAction.close();
                        }
                    } else if (v == holder.reloadButton) {
                        ActivityTask squareAction = (ActivityTask) action;
                        synchronized (squareAction) {
                            holder.getWebView().reload();
                            holder.getRefreshButton().setVisibility(View.INVISIBLE);
                        }
                    }
                }
                break;
            case 8:
                com.google.android.material.internal.u_2 presenter =
                        (com.google.android.material.internal.u_2) target;
                NavigationMenuItemView itemView = (NavigationMenuItemView) v;
                // e.e is true only while c.q runs and is reset afterwards; both writes are skipped
                // when e is null.
                if (presenter.e != null) {
                    presenter.e.e = true;
                }
                MenuItemData itemData = itemView.getItemData();
                final boolean invoked = presenter.c.q(itemData, presenter, 0);
                boolean checkedChanged = false;
                // e.h runs only for a checkable item that c.q reported as handled. The later
                // presenter.l(false) runs only in that case, after e.e has been reset.
                if (itemData != null && itemData.isCheckable() && invoked) {
                    presenter.e.h(itemData);
                    checkedChanged = true;
                }
                if (presenter.e != null) {
                    presenter.e.e = false;
                }
                if (checkedChanged) {
                    presenter.l(false);
                }
                break;
            default:
                com.google.android.material.navigation.g_2 menuView =
                        (com.google.android.material.navigation.g_2) target;
                MenuItemData itemData1 = ((com.google.android.material.navigation.e_2) v).getItemData();
                // The item is set checked directly only when q returns false.
                if (!menuView.H_2.q(itemData1, menuView.G, 0)) {
                    itemData1.setChecked(true);
                }
        }

    }

}
