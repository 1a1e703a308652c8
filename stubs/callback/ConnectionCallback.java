// Stand-in for a library's connection callback.
package callback;

public interface ConnectionCallback {

    void trigger();
}
