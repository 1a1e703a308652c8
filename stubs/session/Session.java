// Stand-in for the payment SDK's session.
package session;

import state.ActivityState;

public class Session {

    public ActivityState state;
}
