package max;

/** Set once startup has been initialised (SetupAction mode 1; no caller builds this kind). */
public final class StartupFlags {
    public static volatile boolean initialised;

    private StartupFlags() {
    }
}
