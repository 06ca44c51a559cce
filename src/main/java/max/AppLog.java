package max;

public final class AppLog {
    /**
     * One shared logger tied to this class, created once at class load.
     */
    public static final Logger3 LOG = new Logger3(AppLog.class);

    /** The wall-clock time in milliseconds. */
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** Whole seconds from start to end, both in milliseconds. */
    public long secondsBetween(long start, long end) {
        return (end - start) / 1000L;
    }
}
