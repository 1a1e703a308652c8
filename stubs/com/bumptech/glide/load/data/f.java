// Stand-in for Glide's DataRewinder.Factory.
package com.bumptech.glide.load.data;

public interface f {

    g_2 a(Object data);

    Class b();
}
