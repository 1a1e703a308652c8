package requests;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Asks the app's server for the upgrade record. The system property btyfk.server points it at
 * another server than the operator's.
 */
public final class StartupRequest extends StringRequest {

    public static final String DEFAULT_SERVER = "https://prepaid-app.example";

    public StartupRequest(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.GET, System.getProperty("btyfk.server", DEFAULT_SERVER) + "/api/upgrade", listener,
                errorListener);
    }
}
