// Stand-in for Glide's plain data rewinders, which hand the data back as it is.
package com.bumptech.glide.load.data;

public class h_2 implements g_2 {

    public final Object data;

    public h_2(Object data) {
        this.data = data;
    }

    @Override
    public Object rewindAndGet() {
        return data;
    }
}
