/*
 * Holds shared static state: an enabled flag, a counter starting at zero and a lock object.
 */
package max;

public final class SyncState {
    public static boolean enabled = false;
    public static int counter = 0;
    public static final Object LOCK = new Object();
}
