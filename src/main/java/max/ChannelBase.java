package max;

/**
 * A settings file, named by the subclass's channel, that records the time of named events.
 * CrashReporter's tracker records the last critical error here, and StartupChecker reads it back.
 */
public abstract class ChannelBase extends BaseSettingsController {

    public abstract String getChannelName();

    @Override
    public String getPreferencesFileName() {
        return getChannelName();
    }

    /**
     * Stores the time (ms since the epoch) of the event named key. Written at once: the crash
     * handler records from an uncaught exception, just before the process goes down.
     */
    public void record(String key, long time) {
        getPreferences(false).edit().putLong(key, time).commit();
    }
}
