/*
 * Mutable holder whose two string fields start empty instead of null.
 */
package max;

public final class PendingState {
    public long lastUpdated;
    public int retryCount;
    public int state;
    public long sizeBytes;
    public String lastError = "";
    public String lastSender = "";
}
