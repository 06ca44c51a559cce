package max;

import androidx.room.util.SQLiteConnectionUtil;
import java.util.Collection;

/**
 * One entity statement of a Java DAO (insert, update or delete): its SQL and how an item fills its
 * placeholders, run on the DAO's Database with one compiled statement per call.
 */
public abstract class RowAdapter {
    public abstract String createQuery();

    public abstract void bind(SqlCursor stmt, Object item);

    /** Runs the statement for one item; the rows it changed (0 for a null item). */
    public final int handle(Database db, Object item) {
        if (item == null) {
            return 0;
        }
        try (SqlCursor stmt = db.prepare(createQuery())) {
            bind(stmt, item);
            stmt.moveToNext();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return SQLiteConnectionUtil.getTotalChangedRows(db.getConnection());
    }

    /** Runs the statement once per non-null item, resetting it between items; the rows changed. */
    public final int handleMultiple(Database db, Iterable<?> items) {
        int changed = 0;
        if (items == null) {
            return 0;
        }
        try (SqlCursor stmt = db.prepare(createQuery())) {
            for (Object item : items) {
                if (item != null) {
                    bind(stmt, item);
                    stmt.moveToNext();
                    stmt.reset();
                    changed += SQLiteConnectionUtil.getTotalChangedRows(db.getConnection());
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return changed;
    }

    public final int updateAll(Database db, Iterable<?> items) {
        return handleMultiple(db, items);
    }

    public final int deleteAll(Database db, Iterable<?> items) {
        return handleMultiple(db, items);
    }

    /** Inserts one item; the new row id, or -1 when nothing was inserted. */
    public final long insertAndReturnId(Database db, Object item) {
        if (item == null) {
            return -1L;
        }
        return handle(db, item) > 0 ? SQLiteConnectionUtil.getLastInsertedRowId(db.getConnection()) : -1L;
    }

    /** Inserts the items in order; one row id per item, -1 for a null item or an ignored row. */
    public final long[] insertAll(Database db, Collection<?> items) {
        long[] ids = new long[items.size()];
        int i = 0;
        for (Object item : items) {
            ids[i++] = insertAndReturnId(db, item);
        }
        return ids;
    }
}
