/*
 * Makes a span of text clickable so that a tap logs the target URL and opens AgreeWebViewActivity,
 * passing the URL in the "url" extra and using the welcome activity as the launching context.
 */
package app.welcome.ui;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.peldelix.btyfk.activity.AgreeWebViewActivity;
import com.peldelix.btyfk.activity.WelcomeActivity;

public final class AgreementSpan extends ClickableSpan {

    public final WelcomeActivity activity;

    public final String url;

    public AgreementSpan(WelcomeActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        Log.i("WelcomeActivity", "onClick:" + this.url);
        // startActivities with a one-element array launches just that one activity; the held
        // activity must still be alive, because it serves as the context.
        Intent[] intents = new Intent[1];
        Context context = this.activity;
        intents[0] = new Intent(context, AgreeWebViewActivity.class);
        intents[0].putExtra("url", this.url);
        context.startActivities(intents);
    }
}
