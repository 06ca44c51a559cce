/*
 * Calls Logger2.createTag for WorkProgressUpdater once when the class is initialized, discarding
 * the result.
 */
package max;

public final class WorkProgressUpdaterLoader {
    static {
        Logger2.createTag("WorkProgressUpdater");
    }
}
