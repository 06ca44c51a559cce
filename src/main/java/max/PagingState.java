/*
 * Mutable paging, retry and sync fields with no logic; unset fields keep Java defaults.
 */
package max;

public final class PagingState {
    public int pageIndex;
    public int pageSize;
    public boolean hasMore;
    public ItemState cursor;
    public int retryCount;
    public int retryLimit;
    public String token;
    public long lastSyncTime;
    public long createdTime;
    public boolean dirty;
}
