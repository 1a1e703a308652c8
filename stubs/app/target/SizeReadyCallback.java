// Stand-in for Glide's SizeReadyCallback.
package app.target;

public interface SizeReadyCallback {

    void onSizeReady(int width, int height);
}
