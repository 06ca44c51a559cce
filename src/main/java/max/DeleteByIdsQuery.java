package max;

import java.util.List;
import kotlin.Unit;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function1;

/**
 * Runs a statement whose placeholders take the given ids in list order (one "?" per id), such as
 * RawContactDao's delete of the records made from some device raw contacts.
 */
public final class DeleteByIdsQuery implements Function1 {
    public final int kind;
    public final String sql;
    public final List<Long> ids;

    public DeleteByIdsQuery(int kind, String sql, List<Long> ids) {
        this.kind = kind;
        this.sql = sql;
        this.ids = ids;
    }

    @Override
    public final Object invoke(Object obj) {
        SqlCursor stmt = ((Database) obj).prepare(sql);
        try {
            int index = 1;
            for (Long id : ids) {
                stmt.bindLong(index++, id.longValue());
            }
            stmt.moveToNext();
        } finally {
            AutoCloseableKt.closeFinally(stmt, null);
        }
        return Unit.INSTANCE;
    }
}
