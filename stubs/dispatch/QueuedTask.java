// Stand-in for a library's queued task.
package dispatch;

public class QueuedTask {
}
