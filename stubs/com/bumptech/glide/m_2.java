// Stand-in for Glide's request manager and the lifecycle it adds itself to (Glide is not a dependency).
package com.bumptech.glide;

import java.util.ArrayList;

public class m_2 {

    public final Lifecycle c = new Lifecycle();

    public static class Lifecycle {

        public final ArrayList<Object> listeners = new ArrayList<>();

        public void b(Object listener) {
            listeners.add(listener);
        }
    }
}
