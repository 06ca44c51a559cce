/*
 * Caches column indexes of a voicemail cursor in static fields. initColumnIndexes fills them once
 * under a lock, and the fields are meaningful only after that call succeeds. The two helpers read
 * a cursor's first row into ContentValues, closing the cursor, and read a 0/1 flag from such
 * values.
 */
package max;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

// Column indexes of the voicemail data cursor.
public final class VoicemailColumns {

    /**
     * The flag is guarded by lock. After the first successful call, later cursors are ignored, so
     * every cursor passed in needs the same column layout.
     */
    public static boolean columnsInitialized = false;
    public static final VoicemailColumns INSTANCE = new VoicemailColumns();
    public static final Object lock = new Object();

    static {
        new Logger2(VoicemailColumns.class);
    }

    /**
     * The index fields stay 0 until initColumnIndexes succeeds.
     */
    public static int idColumn;
    public static int urgentColumn;
    public static int dateColumn;
    public static int readColumn;
    public static int durationColumn;
    public static int contactNameColumn;
    public static int privateColumn;
    public static int dialNumberColumn;
    public static int typeColumn;
    public static int textColumn;
    public static int pagesColumn;
    public static int transcriptionStatusColumn;


    public static void initColumnIndexes(final Cursor cursor) {
        synchronized (lock) {
            if (!columnsInitialized) {
                // getColumnIndexOrThrow throws IllegalArgumentException for a missing column. The
                // flag then stays false and the next call retries, though fields set before the
                // failure keep their values.
                idColumn = cursor.getColumnIndexOrThrow("_id");
                urgentColumn = cursor.getColumnIndexOrThrow("urgent");
                dateColumn = cursor.getColumnIndexOrThrow("date");
                readColumn = cursor.getColumnIndexOrThrow("read");
                durationColumn = cursor.getColumnIndexOrThrow("duration");
                // The index is not stored, but the call still requires this column to exist.
                cursor.getColumnIndexOrThrow("reminder_time");
                contactNameColumn = cursor.getColumnIndexOrThrow("cp_contact_name");
                privateColumn = cursor.getColumnIndexOrThrow("private");
                dialNumberColumn = cursor.getColumnIndexOrThrow("dial_number");
                cursor.getColumnIndexOrThrow("display_number");
                typeColumn = cursor.getColumnIndexOrThrow("type");
                textColumn = cursor.getColumnIndexOrThrow("text");
                cursor.getColumnIndexOrThrow("rich_text");
                pagesColumn = cursor.getColumnIndexOrThrow("pages");
                transcriptionStatusColumn = cursor.getColumnIndexOrThrow("transcription_status");

                // Setting the flag last means a partial failure leaves it false.
                columnsInitialized = true;
            }
        }
    }


    public static ContentValues readFirstRowValues(final Cursor cursor) {
        try {
            // A null cursor or one with no rows gives null.
            if ((cursor != null) && cursor.moveToFirst()) {
                ContentValues cv = new ContentValues(cursor.getColumnCount());
                // The capacity above matches the column count, and the whole current row is copied
                // into cv.
                DatabaseUtils.cursorRowToContentValues(cursor, cv);
                return cv;
            }
            return null;
        } finally {
            // The cursor is closed on every path, including exceptions, so the caller must not use
            // it afterwards.
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    public static boolean getBooleanValue(final ContentValues cv, final String columnName) {
        Integer value = cv.getAsInteger(columnName);
        // getAsInteger gives null for a missing key or a value it cannot convert, and such values
        // read as false.
        if (value == null) {
            return false;
        } else {
            // Only exactly 1 counts as true; a value of 2 gives false.
            return (value == 1);
        }
    }

}
