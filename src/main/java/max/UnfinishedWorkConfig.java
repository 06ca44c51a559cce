/*
 * Holds a shared logging tag and a one-hour timeout, stored as 3,600,000 milliseconds.
 */
package max;

import java.util.concurrent.TimeUnit;

/**
 * UnfinishedWorkListener 的常量。
 */
public final class UnfinishedWorkConfig {
    
    public static final String logTag = Logger2.createTag("UnfinishedWorkListener");
    public static final long timeoutMillis = TimeUnit.HOURS.toMillis(1L);
    
}
