package max;

/**
 * One line of the in-memory log ring (LogBuffer): when and at which priority it was logged, by
 * which thread, with its tag and text. LogBuffer reuses evicted entries instead of allocating.
 */
public final class LogEntry {
    public long timestamp;
    public int priority;
    public String tag;
    public String message;
    public int tid;
    public long threadId;
}
