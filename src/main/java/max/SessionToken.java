package max;

/**
 * One memory reading: when it was taken, and the heap and native memory in use then (-1 when not
 * measured).
 */
public final class SessionToken {
    public final long timestamp;
    public final long usedHeapMemory;
    public final long usedNativeMemory;

    public SessionToken(long timestamp, long usedHeapMemory, long usedNativeMemory) {
        this.timestamp = timestamp;
        this.usedHeapMemory = usedHeapMemory;
        this.usedNativeMemory = usedNativeMemory;
    }
}
