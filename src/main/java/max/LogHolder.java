package max;

public final class LogHolder {
    /**
     * Shared logger tagged with LogSource, not with LogHolder.
     */
    public static final Logger3 LOG = new Logger3(LogSource.class);
}
