package max;

import androidx.room.util.SQLiteConnectionUtil;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function1;

/**
 * Links one raw contact (by uid) to its display contact, with its primary and linked flags;
 * returns the rows changed.
 */
public final class UpsertContactQuery implements Function1 {
    public final String displayContactId;
    public final boolean isPrimaryContact;
    public final boolean isLinked;
    public final long uid;

    public UpsertContactQuery(String displayContactId, boolean isPrimaryContact, boolean isLinked, long uid) {
        this.displayContactId = displayContactId;
        this.isPrimaryContact = isPrimaryContact;
        this.isLinked = isLinked;
        this.uid = uid;
    }

    @Override
    public final Object invoke(Object obj) {
        Database db = (Database) obj;
        SqlCursor stmt = db.prepare("UPDATE RawContact SET displayContactId = ?, isPrimaryContact = ?, isLinked = ? WHERE uid = ?");
        try {
            if (displayContactId == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindString(1, displayContactId);
            }
            stmt.bindLong(2, isPrimaryContact ? 1L : 0L);
            stmt.bindLong(3, isLinked ? 1L : 0L);
            stmt.bindLong(4, uid);
            stmt.moveToNext();
        } finally {
            AutoCloseableKt.closeFinally(stmt, null);
        }
        return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(db.getConnection()));
    }
}
