// Stand-in for the image library's error reporter.
package log;

import android.util.Log;

public class ErrorReporter {

    public static void report(Exception e) {
        Log.e("ErrorReporter", "job failed", e);
    }
}
