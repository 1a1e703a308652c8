package handlers;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs a failed request: kind 3 the startup check, any other kind the splash ad request.
 */
public final class ErrorListener implements Response.ErrorListener {

    public final int kind;

    public ErrorListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 3:
                Log.e("MainActivity", "startup check failed", error);
                break;
            default:
                Log.e("WelcomeActivity", "ad request failed", error);
        }
    }
}
