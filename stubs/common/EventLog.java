// Stand-in for the payment SDK's event log.
package common;

import android.util.Log;

import state.ActivityState;

public class EventLog {

    public static void record(ActivityState state, String type, String code, String detail) {
        Log.i("EventLog", type + " " + code + " " + detail);
    }
}
