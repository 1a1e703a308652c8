// Stand-in for a library's pending view transition.
package transition;

import android.view.View;
import android.view.ViewGroup;

public class PendingViewTransition {

    public ViewGroup parent;
    public View child;
}
