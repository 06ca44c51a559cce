package max;

import android.content.Context;

import com.cysadex.analytics.AnalyticsEnvironment;

/**
 * An analytics sink (AnalyticsReporter, SasAnalyticsReporter): Analytics.filters holds one per
 * uploader. Login, the account's display name and crashes are passed to every sink.
 */
public abstract class VoicemailFilter {

    /** The display name of the signed-in account, as Mailbox passes it on. */
    public String displayName;

    /** The device and app details that a sink sends with its events. */
    public AnalyticsEnvironment environment;

    /** Called once the sink's context and environment are known. */
    public void initialize(Context context, AnalyticsEnvironment environment) {
        this.environment = environment;
    }

    /** A sink that skips uploads keeps no store. */
    public boolean isEnabled() {
        return !shouldSkipUpload();
    }

    public boolean shouldSkipUpload() {
        return false;
    }

    public abstract void track(String name, JsonMap properties, AnalyticsTrail trail);

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void onLogin() {
    }

    public void reportCrash(boolean caught, String error, String message, Throwable throwable) {
    }
}
