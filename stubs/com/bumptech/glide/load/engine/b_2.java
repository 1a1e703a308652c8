// Stand-in for Glide's weak reference to an active resource.
package com.bumptech.glide.load.engine;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class b_2 extends WeakReference<Object> {

    public b_2(Object referent, ReferenceQueue<Object> queue) {
        super(referent, queue);
    }
}
