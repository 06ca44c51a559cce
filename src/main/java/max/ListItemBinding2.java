package max;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding for a list row: a LinearLayout root with one text view, which getRoot returns.
 */
public final class ListItemBinding2 implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView text1;

    public ListItemBinding2(LinearLayout rootView, TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
