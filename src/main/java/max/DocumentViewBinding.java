package max;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the document row's views. getRoot returns rootLayout; documentNameLayout is a separate
 * inner layout.
 */
public final class DocumentViewBinding implements er4 {

    public DocumentViewBinding(ConstraintLayout rootLayout, TextView documentIconView, ConstraintLayout documentNameLayout) {
        this.rootLayout = rootLayout;
        this.documentIconView = documentIconView;
        this.documentNameLayout = documentNameLayout;
    }

    public final ConstraintLayout rootLayout;
    public final TextView documentIconView;
    public final ConstraintLayout documentNameLayout;

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
