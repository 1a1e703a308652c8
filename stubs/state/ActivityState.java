// Stand-in for the payment SDK's activity state.
package state;

public class ActivityState {

    public boolean created;
    public boolean terminated;
}
