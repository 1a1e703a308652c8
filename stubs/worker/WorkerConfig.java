// Stand-in for Glide's worker thread factory settings.
package worker;

import android.util.Log;

public class WorkerConfig {

    public boolean strictMode;
    public ErrorHandler errorHandler = new ErrorHandler();

    public static class ErrorHandler {

        public void a(Throwable t) {
            Log.e("WorkerConfig", "request threw an exception", t);
        }
    }
}
