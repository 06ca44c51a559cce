/*
 * Presents rows from a MatrixCursor, while a separate base cursor supplies change notifications
 * and is closed along with it. Each matrix row is matched by position to a ConversationSummary in
 * rows, which currentRow returns. Both must therefore hold the same rows in the same order. Roster
 * entries are kept in a map keyed by string, and the nested Companion gives access to the global
 * Koin instance.
 */
package max;

import android.database.ContentObserver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.DataSetObserver;
import android.database.MatrixCursor;

import com.cysadex.im.JidRosterEntry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.component.KoinComponent;

public final class MessageCursor extends CursorWrapper {
    public static final Companion Companion = new Companion();
    public static final Logger3 LOG = new Logger3(MessageCursor.class);
    public final Cursor baseCursor;
    public final List<ConversationSummary> rows;
    public final Map<String, List<JidRosterEntry>> rosterEntries;

    public MessageCursor(Cursor cursor, MatrixCursor matrixCursor, List list, HashMap map) {
        super(matrixCursor);
        this.baseCursor = cursor;
        this.rows = list;
        this.rosterEntries = map;
    }

    // Not meant to be called; always throws.
    public MessageCursor() {
        super(null);
        throw null;
    }

    @Override
    public final void close() {
        // Both cursors are closed, the wrapped matrix cursor first.
        super.close();
        this.baseCursor.close();
    }

    public final ConversationSummary currentRow() {
        // Before the first row or after the last, getPosition is -1 or the count, and List.get
        // throws IndexOutOfBoundsException.
        return this.rows.get(getPosition());
    }

    @Override
    public final void registerContentObserver(ContentObserver contentObserver) {
        // Observers attach to the base cursor, so it is the base cursor's changes, not the matrix
        // copy's, that reach them.
        this.baseCursor.registerContentObserver(contentObserver);
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver dataSetObserver) {
        this.baseCursor.registerDataSetObserver(dataSetObserver);
    }

    @Override
    public final void unregisterContentObserver(ContentObserver contentObserver) {
        this.baseCursor.unregisterContentObserver(contentObserver);
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        this.baseCursor.unregisterDataSetObserver(dataSetObserver);
    }

    public static final class Companion implements KoinComponent {
        @Override
        public final Koin getKoin() {
            return GlobalContext.INSTANCE.get();
        }
    }
}
