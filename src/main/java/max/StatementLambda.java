package max;

import java.util.List;
import kotlin.Unit;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function1;

/**
 * Two RawContactDao statements on the Database passed to invoke. Kind 3 (chat address, DAO) reads
 * the stored photo of the live record with that chat address; kind 4 (DAO, records) updates the
 * records that getIds could not insert.
 */
public final class StatementLambda implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public StatementLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        Database db = (Database) obj;
        if (kind == 4) {
            ((RawContactDao) first).updateAdapter.updateAll(db, (List) second);
            return Unit.INSTANCE;
        }
        // Guess at the SQL: the first live record of that address that has a photo.
        SqlCursor stmt = db.prepare("SELECT photo FROM RawContact WHERE chatAddress = ? AND isDeleted = 0 AND photo IS NOT NULL LIMIT 1");
        try {
            stmt.bindString(1, (String) first);
            return stmt.moveToNext() && !stmt.isNull(0) ? stmt.getBlob(0) : null;
        } finally {
            AutoCloseableKt.closeFinally(stmt, null);
        }
    }
}
