package max;

import android.content.Context;

import androidx.cursoradapter.widget.CursorAdapter;

/**
 * The app's list adapters over a cursor: androidx's CursorAdapter, created without a cursor and
 * without auto-requery (the loaders hand it each new cursor through changeCursor).
 */
public abstract class CursorAdapterBase extends CursorAdapter {

    public CursorAdapterBase(Context context) {
        super(context, null, 0);
    }
}
