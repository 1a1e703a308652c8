package services;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import app.welcome.ui.AdImageSetter;
import app.welcome.ui.MultiActionClickListener;
import app.welcome.ui.ShopHomeRunnable;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.peldelix.btyfk.YfkApp;
import com.peldelix.btyfk.activity.WelcomeActivity;
import com.peldelix.btyfk.bean.AD;
import com.peldelix.btyfk.bean.ADResult;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * getInstance holds the app's one Volley queue. Kind 2 is the listener of the splash ad request,
 * kind 3 holds the loading dialog's animation.
 */
public final class AppServices implements Response.Listener<JSONObject> {

    public static AppServices instance;

    public final int kind;
    public final Object target;
    public AnimationDrawable animation;
    public RequestQueue requestQueue;

    public AppServices(int kind) {
        this(kind, null);
    }

    public AppServices(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public static synchronized AppServices getInstance(Context context) {
        if (instance == null) {
            instance = new AppServices(1);
            instance.requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    @Override
    public void onResponse(JSONObject response) {
        WelcomeActivity activity = (WelcomeActivity) target;
        ADResult result = YfkApp.gson.fromJson(response.toString(), ADResult.class);
        AD ad = result.getData();
        // Type 0 is the special ad, type 1 the global one, by which picture the answer carries.
        int type = StringUtils.isEmpty(ad.getSpecialPicUrl()) ? 1 : 0;
        new AdImageSetter(activity, type).bindImage();
        // With a link of its own, a tap on the ad opens that link instead of the portal.
        if (!StringUtils.isEmpty(type == 0 ? ad.getSpecialLinkUrl() : ad.getGlobalLinkUrl())) {
            activity.adImageView.setOnClickListener(new MultiActionClickListener(activity, type, result));
        }
        activity.skipText.setText("跳过 " + activity.countdownSeconds + "S");
        activity.splashLayout.setVisibility(View.VISIBLE);
        activity.timer.schedule(activity.timerTask, 1000, 1000);
        // After the countdown the shop home page opens.
        activity.skipRunnable = new ShopHomeRunnable(activity, result, 0);
        activity.handler.postDelayed(activity.skipRunnable, 3000);
    }
}
