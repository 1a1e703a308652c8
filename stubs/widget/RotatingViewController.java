// Stand-in for material's floating action button rotation controller.
package widget;

import android.view.View;

public class RotatingViewController {

    public View view;
    public float rotation;
    public int rotationChanges;

    public void onRotationChanged() {
        rotationChanges++;
    }
}
