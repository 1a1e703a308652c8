// Stand-in for the payment SDK's result callback.
package session;

public interface ResultCallback {

    void onResult(String traceId);
}
