package max;

import android.view.View;

/**
 * A click on a list row that hands the row's item to its adapter's listener. Kind 4 is a legal
 * document row of DocumentsAdapter, the only kind its users create.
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
        perform();
    }

    public final void perform() {
        ((DocumentsAdapter) owner).listener.invoke(item);
    }
}
