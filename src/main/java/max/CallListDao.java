/*
 * Reads, inserts and prunes rows of the call_list table through a shared
 * ContactsDatabaseHelperSession. The first constructor call builds a static query that returns the
 * call-list columns newest first, with a bound row limit. queryRecent runs that query, and
 * getLatestDatetime runs it with a limit of 1. insertAll writes a batch in one transaction, and
 * for server entries not newer than the latest stored datetime it first deletes matching
 * zero-duration rows.
 */
package max;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;

import java.util.HashSet;
import java.util.Iterator;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;

public final class CallListDao {
    /**
     * Shared by all instances and null until the first constructor call builds it; queryRecent
     * throws if it is still unset.
     */
    public static String callListRawQueryString;
    public static boolean queryBuilt;
    public static final Logger3 LOG = new Logger3(CallListDao.class);
    public final ContactsDatabaseHelperSession database;

    public CallListDao(ContactsDatabaseHelperSession contactsDatabaseHelperSession) {
        this.database = contactsDatabaseHelperSession;
        // Built once: later instances see queryBuilt set and reuse the static string.
        if (!queryBuilt) {
            String callListRawQueryStringStart = io.sentry.android.core.r0.g(new StringBuilder("SELECT "), ArraysKt.joinToString(MailboxDbHelper.callListColumns, ", ", "", "", -1, "...", new ColumnFormatter(2)), " FROM call_list");
            if (callListRawQueryStringStart != null) {
                // The limit is a bound parameter, so a limit of 1 returns only the row with the
                // largest datetime.
                callListRawQueryString = callListRawQueryStringStart + " ORDER BY datetime DESC LIMIT ?";
                queryBuilt = true;
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("callListRawQueryStringStart");
            throw null;
        }
    }

    /**
     * The cutoff is inclusive: rows with datetime equal to j are removed too. The count is logged
     * only when at least one row went.
     */
    public final void deleteOlderThan(long j) {
        int delete = this.database.getDatabase().delete("call_list", "datetime <= ?", new String[]{String.valueOf(j)});
        if (delete > 0) {
            Logger3 log = LOG;
            String str = "Remove " + delete + " rows from before " + j;
            log.log(4, str);
        }
    }

    /**
     * Deletes only rows with duration 0 and is_server = 1 that match the entry's dn_dial, datetime
     * and type. A server row that already holds this call with zero duration is therefore removed
     * before insertAll adds the incoming entry. All three keys must be present in contentValues.
     */
    public final void deleteZeroDurationDuplicate(ContentValues contentValues) {
        if (this.database.getDatabase().delete("call_list", "duration = 0 AND dn_dial = ? AND datetime = ? AND type = ? AND is_server = ?", new String[]{contentValues.get("dn_dial").toString(), contentValues.get("datetime").toString(), contentValues.get("type").toString(), "1"}) > 0) {
            LogRedactor.INSTANCE.getClass();
            String str = "Removed duplicate rows containing call but with 0 duration: " + LogRedactor.redactValues(contentValues);
            LOG.log(4, str);
        }
    }

    /**
     * Returns the newest row's datetime, or 0 when the table is empty.
     */
    public final long getLatestDatetime() {
        Cursor cursor = queryRecent(1);
        long j = 0;
        try {
            if (cursor.moveToFirst()) {
                j = cursor.getLong(cursor.getColumnIndexOrThrow("datetime"));
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(cursor, th);
            }
        }
        cursor.close();
        return j;
    }

    /**
     * Each entry needs datetime as a Long and is_server as an Integer. The latest datetime is
     * re-read for every entry inside the transaction, so rows inserted earlier in the loop count,
     * and HashSet order is unspecified. An insert returning -1 throws before
     * setTransactionSuccessful, so the whole batch rolls back.
     */
    public final void insertAll(HashSet<ContentValues> hashSet) {
        Logger3 log = LOG;
        ContactsDatabaseHelperSession contactsDatabaseHelperSession = this.database;
        contactsDatabaseHelperSession.getDatabase().beginTransaction();
        try {
            Iterator it = hashSet.iterator();
            while (it.hasNext()) {
                ContentValues contentValues = (ContentValues) it.next();
                if (((Long) contentValues.get("datetime")).longValue() <= getLatestDatetime() && ((Integer) contentValues.get("is_server")).intValue() == 1) {
                    deleteZeroDurationDuplicate(contentValues);
                }
                if (contactsDatabaseHelperSession.getDatabase().insert("call_list", (String) null, contentValues) == -1) {
                    throw new SQLiteDoneException("Failed to add call list entry to table");
                }
            }
            log.getClass();
            contactsDatabaseHelperSession.getDatabase().setTransactionSuccessful();
        } catch (Throwable th) {
            log.getClass();
            contactsDatabaseHelperSession.getDatabase().endTransaction();
            throw th;
        }
        contactsDatabaseHelperSession.getDatabase().endTransaction();
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    public final Cursor queryRecent(int i) {
        SQLiteDatabase database2 = this.database.getDatabase();
        String str = callListRawQueryString;
        if (str != null) {
            return database2.rawQuery(str, new String[]{String.valueOf(i)});
        }
        Intrinsics.throwUninitializedPropertyAccessException("callListRawQueryString");
        throw null;
    }
}
