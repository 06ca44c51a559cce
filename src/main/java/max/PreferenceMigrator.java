/*
 * Moves one string preference from a source SharedPreferences file to a destination file and logs
 * whether anything moved.
 */
package max;

import android.content.SharedPreferences;

public final class PreferenceMigrator {
    public static final Logger3 logger = new Logger3(SharedPreferences.class);

    /**
     * The value is written to the destination before it is removed from the source, and both
     * apply() calls are asynchronous. A missing key leaves both files untouched. A non-string
     * value under the key makes getString throw ClassCastException.
     */
    public static final void migrateKey(SharedPreferences source, SharedPreferences destination, String key) {
        String value = source.getString(key, null);
        Logger3 log = PreferenceMigrator.logger;
        if (value != null) {
            destination.edit().putString(key, value).apply();
            source.edit().remove(key).apply();
            io.sentry.android.core.t0.h("Migrated value for key: ", key, " to EncryptedSharedPreferences", log, 4);
        } else {
            io.sentry.android.core.t0.h("Migration to EncryptedSharedPreferences skipped, ", key, " has no value", log, 4);
        }
    }
}
