/*
 * Returns the id of the calling thread using Thread.getId.
 */
package max;

public final class ThreadUtils {
    public static final long currentThreadId() {
        return Thread.currentThread().getId();
    }
}
