/*
 * Reads and clears a message's body_downloaded flag through a MessageDao. isBodyDownloaded queries
 * the row by id and checks the column, and resetBodyDownloaded writes 0 into it.
 */
package max;

import android.content.ContentValues;
import android.database.Cursor;
import kotlin.io.CloseableKt;

public final class BodyDownloadChecker {
    public static final Logger3 LOG = new Logger3(BodyDownloadChecker.class);
    public long lastCheckedId;
    public final MessageDao store;

    public BodyDownloadChecker(MessageDao messageDao) {
        this.store = messageDao;
        this.lastCheckedId = -1;
    }

    /**
     * Returns true only when a row with this id exists and its body_downloaded column holds
     * exactly 1. A missing row or any other value gives false. The cursor is closed on both the
     * normal and the exception path.
     */
    public final boolean isBodyDownloaded(long j) {
        MessageDao messageDao = this.store;
        Cursor cursor = messageDao.queryMessageById(j);
        boolean z = false;
        try {
            boolean moveToFirst = cursor.moveToFirst();
            Logger3 log = LOG;
            if (moveToFirst) {
                log.getClass();
                if (cursor.getInt(cursor.getColumnIndexOrThrow("body_downloaded")) == 1) {
                    z = true;
                }
            }
            log.getClass();
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(cursor, th);
            }
        }
        cursor.close();
        return z;
    }

    public final void resetBodyDownloaded(long j) {
        LOG.getClass();
        ContentValues contentValues = new ContentValues();
        contentValues.put("body_downloaded", 0);
        this.store.updateMessage(j, contentValues);
    }
}
