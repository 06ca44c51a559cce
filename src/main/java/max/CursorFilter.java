/*
 * Runs text filtering for a cursor-backed adapter. performFiltering runs on the Filter's worker
 * thread: it asks the adapter to run a query for the constraint and wraps the resulting Cursor and
 * its row count in FilterResults. publishResults, on the UI thread, hands that cursor to the
 * adapter's changeCursor. The adapter field must be set before any filtering starts.
 */
package max;

import android.database.Cursor;
import android.widget.Filter;

public final class CursorFilter extends Filter {
    public CursorAdapterBase adapter;

    public interface CursorFilterCallbacks {
        void changeCursor(Cursor cursor);

        String convertToString(Cursor cursor);

        Cursor runQuery(CharSequence charSequence);
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        Cursor runQuery = this.adapter.runQueryOnBackgroundThread(charSequence);
        Filter.FilterResults filterResults = new Filter.FilterResults();
        // With no cursor, the results report zero rows and carry no value.
        if (runQuery != null) {
            filterResults.count = runQuery.getCount();
            filterResults.values = runQuery;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        CursorAdapterBase cursorAdapterBase = this.adapter;
        Cursor cursor = cursorAdapterBase.getCursor();
        Object obj = filterResults.values;
        // Only a non-null cursor that differs from the one already shown is swapped in. A null
        // result, or the same instance, leaves the adapter untouched.
        if (obj != null && obj != cursor) {
            cursorAdapterBase.changeCursor((Cursor) obj);
        }
    }

    @Override
    public final CharSequence convertResultToString(Object obj) {
        return this.adapter.convertToString((Cursor) obj);
    }
}
