// Stand-in for a library's task dispatcher and its queue.
package dispatch;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class TaskDispatcher {

    public final BlockingQueue<QueuedTask> queue = new LinkedBlockingQueue<>();
}
