// Stand-in for Glide's size-ready callback of a request.
package com.bumptech.glide.request;

public interface g_2 {

    void o(int width, int height);
}
