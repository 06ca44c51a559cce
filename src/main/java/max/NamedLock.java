/*
 * Gives each name one process-wide ReentrantLock. Every NamedLock built with the same name shares
 * the lock stored in a static map, which is created on first use under a static monitor. When
 * tracing is requested, a FileLockSet is also created for the name.
 */
package max;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class NamedLock {
    public static final Guard lockMapMonitor = new Guard();
    public static final LinkedHashMap<String, ReentrantLock> locksByName = new LinkedHashMap<>();

    public final ReentrantLock lock;
    public final FileLockSet trace;

    public NamedLock(String name, boolean enableTrace) {
        ReentrantLock existing;
        // The monitor makes lookup and insertion one step, so two threads with a new name cannot
        // create separate locks; map entries are never removed.
        synchronized (lockMapMonitor) {
            LinkedHashMap<String, ReentrantLock> map = locksByName;
            ReentrantLock found = map.get(name);
            existing = found;
            if (found == null) {
                ReentrantLock newLock = new ReentrantLock();
                map.put(name, newLock);
                existing = newLock;
            }
        }
        this.lock = existing;
        this.trace = enableTrace ? new FileLockSet(name) : null;
    }

    public static final class Guard {}
}
