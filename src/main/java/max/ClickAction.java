package max;

import android.view.View;

/**
 * Click listener of a list row. kind tells the owner apart; kind 4 is the documents list, whose
 * listener receives the clicked TermsDocument.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;

    public ClickAction(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 4 (DocumentsAdapter) builds this listener.
        ((DocumentsAdapter) this.owner).listener.invoke(this.item);
    }
}
