package max;

import java.util.ArrayList;
import java.util.List;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function1;

/**
 * Runs a query that selects one integer column (such as uid) with the given ids bound in list
 * order, one "?" per id; returns the column's values in row order.
 */
public final class SaveChangesQuery implements Function1 {
    public final int kind;
    public final String sql;
    public final List<Long> ids;

    public SaveChangesQuery(int kind, String sql, List<Long> ids) {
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
            List<Long> values = new ArrayList<>();
            while (stmt.moveToNext()) {
                values.add(Long.valueOf(stmt.getLong(0)));
            }
            return values;
        } finally {
            AutoCloseableKt.closeFinally(stmt, null);
        }
    }
}
