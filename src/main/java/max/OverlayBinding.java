package max;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of the in-call favourites overlay that ContactListItemBinder wires: its root (the
 * holder's item view, which ClickHandler4 kind 3 hides), the drop target and the two buttons.
 */
public final class OverlayBinding extends RecyclerView.ViewHolder {
    public final RelativeLayout root;
    public final View dragTarget;
    public final View primaryButton;
    public final View secondaryButton;

    public OverlayBinding(RelativeLayout root, View dragTarget, View primaryButton, View secondaryButton) {
        super(root);
        this.root = root;
        this.dragTarget = dragTarget;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
}
