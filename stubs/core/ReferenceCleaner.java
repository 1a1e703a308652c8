// Stand-in for Glide's active resources, whose cleaner drains a reference queue.
package core;

import com.bumptech.glide.load.engine.b_2;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;

public class ReferenceCleaner {

    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();
    public final ArrayList<b_2> cleaned = new ArrayList<>();

    public void cleanup(b_2 reference) {
        cleaned.add(reference);
    }
}
