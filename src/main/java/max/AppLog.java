package max;

public final class AppLog {
    /**
     * One shared logger tied to this class, created once at class load.
     */
    public static final Logger3 LOG = new Logger3(AppLog.class);
}
