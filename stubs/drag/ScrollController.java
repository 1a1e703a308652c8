// Stand-in for the drag helper (customview's ViewDragHelper) that library branches drive.
package drag;

public class ScrollController {

    public int state;
    public boolean settling;

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Whether the settle goes on; it ends once the state is idle.
     */
    public boolean continueSettling() {
        return settling && state != 0;
    }
}
