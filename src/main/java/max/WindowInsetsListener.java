package max;

import android.view.View;

/**
 * Given a view and insets, returns an InsetsState for it.
 */
public interface WindowInsetsListener {
    InsetsState onApplyInsets(View view, InsetsState insets);
}
