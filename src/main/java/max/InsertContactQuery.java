package max;

import androidx.room.util.SQLiteConnectionUtil;
import java.util.Date;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function1;

/**
 * Stores a fetched photo on the raw contact uid, only while it still has the server uid the photo
 * was fetched for (IS also matches a null server uid); returns the rows changed.
 */
public final class InsertContactQuery implements Function1 {
    public final String serverUid;
    public final byte[] photo;
    public final String photoHash;
    public final boolean isPhotoResolved;
    public final RawContactDao dao;
    public final Date updatedFromServer;
    public final Date lastUpdated;
    public final long uid;

    public InsertContactQuery(String serverUid, byte[] photo, String photoHash, boolean isPhotoResolved,
                              RawContactDao dao, Date updatedFromServer, Date lastUpdated, long uid) {
        this.serverUid = serverUid;
        this.photo = photo;
        this.photoHash = photoHash;
        this.isPhotoResolved = isPhotoResolved;
        this.dao = dao;
        this.updatedFromServer = updatedFromServer;
        this.lastUpdated = lastUpdated;
        this.uid = uid;
    }

    @Override
    public final Object invoke(Object obj) {
        Database db = (Database) obj;
        SqlCursor stmt = db.prepare("UPDATE RawContact SET photo = ?, photoHash = ?, isPhotoResolved = ?, updatedFromServer = ?, lastUpdated = ? WHERE uid = ? AND serverUid IS ?");
        try {
            if (photo == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindBlob(1, photo);
            }
            if (photoHash == null) {
                stmt.bindNull(2);
            } else {
                stmt.bindString(2, photoHash);
            }
            stmt.bindLong(3, isPhotoResolved ? 1L : 0L);
            String updated = dao.__converters.dateToTimestamp(updatedFromServer);
            if (updated == null) {
                stmt.bindNull(4);
            } else {
                stmt.bindString(4, updated);
            }
            String last = dao.__converters.dateToTimestamp(lastUpdated);
            if (last == null) {
                stmt.bindNull(5);
            } else {
                stmt.bindString(5, last);
            }
            stmt.bindLong(6, uid);
            if (serverUid == null) {
                stmt.bindNull(7);
            } else {
                stmt.bindString(7, serverUid);
            }
            stmt.moveToNext();
        } finally {
            AutoCloseableKt.closeFinally(stmt, null);
        }
        return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(db.getConnection()));
    }
}
