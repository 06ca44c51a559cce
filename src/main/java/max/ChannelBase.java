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

    /** Stores the time (ms since the epoch) of the event named key. */
    public void record(String key, long time) {
        putLong(key, time);
    }
}
