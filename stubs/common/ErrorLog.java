// Stand-in for the payment security SDK's error log.
package common;

import android.util.Log;

public class ErrorLog {

    public static void log(Throwable t) {
        Log.e("ErrorLog", "error", t);
    }
}
