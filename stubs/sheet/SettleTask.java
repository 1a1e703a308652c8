// Stand-in for material's bottom sheet settle tracker.
package sheet;

public class SettleTask {

    public boolean posted;
    public Object behavior;
    public int targetState;

    public void schedule(int targetState) {
        this.targetState = targetState;
        this.posted = true;
    }
}
