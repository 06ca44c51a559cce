package max;

import android.content.ContentValues;

/**
 * Columns of the mailboxes table that are stored encrypted (EncryptionHelper): values are encrypted
 * on the way into the table and decrypted on the way out. A missing or null value stays as it is.
 */
public final class ContentValuesMigrator {
    private ContentValuesMigrator() {
    }

    /** Replaces the plain value of key by its encrypted form, before the row is written. */
    public static void migrateValue(ContentValues values, String key) {
        String value = values.getAsString(key);
        if (value != null) {
            values.put(key, EncryptionHelper.encrypt(value));
        }
    }

    /** As migrateValue: the copy of a row about to be inserted. */
    public static void process(ContentValues values, String key) {
        migrateValue(values, key);
    }

    /** Replaces the stored (encrypted) value of key by its plain form, after the row is read. */
    public static void migrateLegacy(ContentValues values, String key) {
        migrateField(values, key);
    }

    /** As migrateLegacy: a row read for one mailbox number. */
    public static void migrateField(ContentValues values, String key) {
        String value = values.getAsString(key);
        if (value != null) {
            values.put(key, EncryptionHelper.decrypt(value));
        }
    }
}
