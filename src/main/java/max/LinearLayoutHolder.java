/*
 * Wraps an existing LinearLayout as a ViewBinding so that code expecting a binding can get this
 * layout as its root view.
 */
package max;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

public final class LinearLayoutHolder implements ViewBinding {
    public final LinearLayout rootView;

    public LinearLayoutHolder(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
