// Stand-in for a library's null check.
package viewcompat;

public class ViewUtils {

    public static void check(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
