/*
 * Settings controller that chooses ringtone URIs for calls and IM messages and writes call
 * settings to the mailbox store. For calls, it takes the first device ringtone whose title the
 * feature check allows, falling back to the system default, and then prefers a stored preference.
 * A candidate chosen from preferences is checked by opening it through the content resolver, and
 * one that cannot be opened is replaced by the fallback. It also reads the distinctive-ringing
 * flag and whether the current calling mode allows native voice.
 */
package max;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import com.cysadex.engine.MailboxStore;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import kotlin.Lazy;
import org.koin.java.KoinJavaComponent;

/**
 * This class determines the ringtones that should be used.
 */
public final class SettingsStore extends BaseSettingsController {
    public static final Logger3 LOG = new Logger3(SettingsStore.class);
    public final Context context;
    public final AbstractFeatureCheck settings;

    @Override
    public final String getPreferencesName() {
        return null;
    }

    /** For the app's foreground observer, which keeps the persistent notification setting in step with its channel. */
    public final NotificationManager notificationManager;
    public final Analytics analytics;
    /**
     * Koin resolves this lazily, only when its value is first read.
     */
    public final Lazy<AnalyticsHolder> trackerLazy = KoinJavaComponent.inject(AnalyticsHolder.class);

    public SettingsStore(Context context, AbstractFeatureCheck settings) {
        this.context = context;
        this.settings = settings;
        this.notificationManager = context.getSystemService(NotificationManager.class);
        // Resolved eagerly from Koin, so Koin must already be started when this store is
        // constructed.
        this.analytics = KoinJavaComponent.get(Analytics.class);
    }

    public final String getRingtoneForCaller(CallerType callerType) {
        AbstractFeatureCheck settings = this.settings;
        // The ringtone manager is built on the feature check's context, not on this store's
        // context.
        RingtoneManager manager = new RingtoneManager(settings.context);
        Uri uri;
        lookup: {
            Cursor cursor;
            int position;
            try {
                // A NullPointerException from getCursor is caught and the system default ringtone
                // is used instead, so the loop never starts.
                cursor = manager.getCursor();
                position = 0;
            } catch (NullPointerException e) {
                AbstractFeatureCheck.LOG.logException("Failed retrieving ringtone cursor", e);
                uri = Settings.System.DEFAULT_RINGTONE_URI;
                break lookup;
            }
            // position counts rows read, so getRingtoneUri(position) matches the current row. For
            // example, with titles A then B and only B allowed, position is 1.
            try {
                while (true) {
                    if (!cursor.moveToNext()) {
                        uri = Settings.System.DEFAULT_RINGTONE_URI;
                        break;
                    }
                    // Column 1 holds the ringtone title
                    if (settings.isAllowedName(cursor.getString(1))) {
                        uri = manager.getRingtoneUri(position);
                        break;
                    }
                    position++;
                }
            } finally {
                // The cursor is deactivated however the loop ends, including on an exception.
                cursor.deactivate();
            }
        }
        String defaultRingtone = uri.toString();
        // Ordinal 0 takes the External callers branch and ordinal 1 the Internal callers branch.
        // Any other ordinal throws NoWhenBranchMatchedException.
        int ordinal = callerType.ordinal();
        String ringtone;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            // The stored call ringtone becomes the fallback for the internal choice. If the
            // internal ringtone file cannot be opened, the external one is returned without being
            // checked itself.
            String callRingtone = getPreferences(false).getString("call ringtone", defaultRingtone);
            if (callRingtone != null) {
                defaultRingtone = callRingtone;
            }
            String internalRingtone = getPreferences(false).getString("internal_call_ringtone", defaultRingtone);
            ringtone = resolveRingtone(internalRingtone == null ? defaultRingtone : internalRingtone, defaultRingtone, "Internal callers");
        } else {
            String callRingtone = getPreferences(false).getString("call ringtone", defaultRingtone);
            ringtone = resolveRingtone(callRingtone == null ? defaultRingtone : callRingtone, defaultRingtone, "External callers");
        }
        return ringtone;
    }

    public final String getImRingtone() {
        // The IM fallback is the system default notification sound, not a device ringtone.
        String str1 = Settings.System.DEFAULT_NOTIFICATION_URI.toString();
        String str2 = getPreferences(false).getString("im ringtone", str1);
        if (str2 == null)
            str2 = str1;
        return resolveRingtone(str2, str1, "IM");
    }

    /**
     * Proves the ringtone exists by opening and at once closing a stream to it. A null stream, a
     * missing file or a refused permission all return defaultRingtone. Any other IOException,
     * including one from close, is rethrown unchecked.
     */
    public final String resolveRingtone(String ringtone, String defaultRingtone, String source) {
        String suffix = source != null ? " for ".concat(source) : "";
        try {
            InputStream is = context.getContentResolver().openInputStream(Uri.parse(ringtone));
            if (is != null) {
                is.close();
                return ringtone;
            }
            return defaultRingtone;
        } catch (FileNotFoundException | SecurityException e) {
            LOG.logMessage("Ringtone file not available" + suffix + ", returning default value");
            return defaultRingtone;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public final boolean useDistinctiveRinging() {
        // Returns false when the setting has never been stored.
        return getBoolean("use_distinctive_ringing", false);
    }

    public final String getRingtoneUri(CallerType callerType) {
        // Same result as getRingtoneForCaller, including its fallbacks.
        return getRingtoneForCaller(callerType);
    }

    /** Whether the class of service lets the user choose native voice calling. */
    public final boolean isNativeVoiceSupported() {
        return CallingMode.Companion.current().nativeVoiceAllowed;
    }

    /** Native voice and the other call settings are mailbox values. */
    public final void update(ContentValues values) {
        KoinJavaComponent.<MailboxStore>get(MailboxStore.class).putValues(values);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Declaring a RuntimeException return type lets callers write throw sneakyThrow(e), so the
        // compiler sees the branch end.
        throw (T) thrown;
    }
}
