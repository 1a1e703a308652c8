// Stand-in for Glide's view size determiner.
package app.target;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

public class SizeDeterminer {

    public final ArrayList callbacks = new ArrayList();
    public final View view;
    public ViewTreeObserver.OnPreDrawListener layoutListener;

    public SizeDeterminer(View view) {
        this.view = view;
    }

    /**
     * The size the layout asks for, else the laid-out size, less the padding; WRAP_CONTENT asks
     * for the original size, Integer.MIN_VALUE; 0 while the size is not known.
     */
    public int getTargetDimen(int viewSize, int paramSize, int padding) {
        if (paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return Integer.MIN_VALUE;
        }
        int size = paramSize > 0 ? paramSize : viewSize;
        return size > padding ? size - padding : 0;
    }
}
