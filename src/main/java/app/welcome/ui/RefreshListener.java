package app.welcome.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.peldelix.btyfk.YfkApp;
import com.peldelix.btyfk.activity.MainActivity;
import com.peldelix.btyfk.bean.Upgrade;
import com.peldelix.btyfk.bean.UpgradeResult;

/**
 * Kind 0 reads the startup check's answer and offers a newer version, kind 1 is that offer's
 * download button, kind 2 reloads the page on pull to refresh.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener, Response.Listener<String>,
        View.OnClickListener {

    public final MainActivity activity;
    public final int kind;
    public String url;

    public RefreshListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        activity.webView.reload();
        activity.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onResponse(String response) {
        UpgradeResult result = YfkApp.gson.fromJson(response, UpgradeResult.class);
        Upgrade upgrade = result.getData();
        // Code 200 is a good answer; only a version code above the installed one is offered.
        if (result.getCode() != 200 || upgrade == null || upgrade.getVersioncode() <= installedVersionCode()) {
            return;
        }
        boolean enforce = upgrade.getEnforce() == 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + upgrade.getVersion())
                .setPositiveButton("立即更新", null)
                .setCancelable(!enforce);
        // An enforced update has no way to put it off.
        if (!enforce) {
            builder.setNegativeButton("以后再说", null);
        }
        AlertDialog dialog = builder.show();
        RefreshListener download = new RefreshListener(activity, 1);
        download.url = upgrade.getDownload_url();
        // Set on the button itself, so a tap opens the download and leaves the offer open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(download);
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private int installedVersionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
