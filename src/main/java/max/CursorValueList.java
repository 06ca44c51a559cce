/*
 * Collects the first column of a cursor into a quoted, comma-separated string. When any rows came
 * back, it registers itself in a caller-supplied list. resolveName then passes that string between
 * "[" and "]" to t0.f.
 */
package max;

import android.database.Cursor;

import java.util.ArrayList;

public abstract class CursorValueList extends FolderBase {

    public static final Logger2 LOG = new Logger2(CursorValueList.class);
    public String values;

    public CursorValueList(FragmentArgs fragmentArgs, int i) {
        super(fragmentArgs, i);
    }

    public CursorValueList(FragmentArgs fragmentArgs) {
        super(fragmentArgs);
    }

    @Override
    public final String resolveName() {
        return io.sentry.android.core.t0.f("[", values, "]");
    }

    /**
     * Rows a and b give "a","b" with no trailing comma, and a null cell becomes the text null.
     * Zero rows leave values null and skip registration. The cursor is closed even if reading
     * throws.
     */
    public final void loadValues(Cursor cursor, ArrayList<FolderBase> fallbackHandlers) {
        try {
            StringBuilder sb = new StringBuilder();
            cursor.moveToFirst();
            while (!cursor.isAfterLast())   {
                String value = cursor.getString(0);
                sb.append("\"");
                sb.append(value);
                sb.append("\"");
                if (!(cursor.isLast()))     {
                    sb.append(",");
                }
                cursor.moveToNext();
            }
            if (sb.length() == 0) {
                values = null;
            }
            else    {
                values = sb.toString();
                Logger2 base = CursorValueList.LOG;
                base.getClass();
                fallbackHandlers.add(this);
            }
        }
        finally {
            cursor.close();
        }
    }
}
