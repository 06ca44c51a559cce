package max;

import android.view.View;

/**
 * A view that takes the focus and opens the keyboard when io.sentry.android.replay.s (kind 4) runs;
 * no caller builds that kind yet.
 */
public final class FocusableViewHolder {
    public final View view;

    public FocusableViewHolder(View view) {
        this.view = view;
    }
}
