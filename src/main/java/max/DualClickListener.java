/*
 * Fans one click out to two listeners: the row listener gets the stored view first, then the
 * screen listener gets the clicked view.
 */
package max;

import android.view.View;

public final class DualClickListener implements View.OnClickListener {
    public final RowClickListener firstListener;
    public final View target;
    public final ContactListScreenClickListener secondListener;

    public DualClickListener(RowClickListener rowClickListener, View view, ContactListScreenClickListener contactListScreenClickListener) {
        this.firstListener = rowClickListener;
        this.target = view;
        this.secondListener = contactListScreenClickListener;
    }

    @Override
    public final void onClick(View v) {
        // Passes the view captured at construction, not v, so the row listener sees that view even
        // when v is a different one.
        this.firstListener.onClick(this.target);
        this.secondListener.onClick(v);
    }
}
