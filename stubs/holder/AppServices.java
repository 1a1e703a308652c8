// Stand-in for a library's value holder.
package holder;

public class AppServices {

    public Object value;
}
