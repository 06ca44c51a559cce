/*
 * Abstract CursorListAdapter subclass whose constructor passes null to the parent; subclasses
 * supply the rest.
 */
package max;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

public abstract class ContactCursorAdapter extends CursorListAdapter {
    public final View createView(androidx.fragment.app.FragmentActivity activity, Cursor cursor, ViewGroup viewGroup) {
        throw null;
    }

    protected ContactCursorAdapter() {
        super(null);
    }
}
