// Stand-in for a library's registry of views.
package viewcompat;

import java.util.WeakHashMap;

public class ViewRegistry {

    public static final WeakHashMap viewMap = new WeakHashMap();
}
