/*
 * Holds the logging tag that Logger2.createTag builds from "WorkForegroundRunnable".
 */
package max;

public final class WorkerTags {
    public static final String TAG = Logger2.createTag("WorkForegroundRunnable");
}
