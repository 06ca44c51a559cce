package max;

import android.database.Cursor;
import android.database.CursorWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * A chat log cursor whose address columns also carry the display names that were looked up for
 * their values, one name map per column.
 */
public final class ResolvingCursor extends CursorWrapper {
    public final HashMap<Integer, Map<String, String>> mappings = new HashMap<>();

    public ResolvingCursor(Cursor cursor, int column, Map<String, String> names) {
        super(cursor);
        mappings.put(column, names);
    }

    /** The name found for the current row's value of column, or null when there is none. */
    public final Object getResolvedValue(int column) {
        Map<String, String> names = mappings.get(column);
        String value = getString(column);
        if (names == null || value == null) {
            return null;
        }
        return names.get(value);
    }
}
