package max;

import android.content.Context;
import android.view.View;

/**
 * Shows whether a BYOD call can be set up now; its 'Check Again' button (ClickActionHandler kind
 * 0, which no caller builds) clears the shown result and runs the check again. The result shows
 * as the view's activated state.
 */
public final class ByodCheckView extends View {
    public static final Logger3 LOG = new Logger3(ByodCheckView.class);

    /** Shows the outcome of a check. */
    public final ByodManager.CheckCallback callback = available -> setActivated(available);

    public ByodCheckView(Context context) {
        super(context);
    }

    /** Drops the last result until the next check reports. */
    public final void refresh() {
        setActivated(false);
    }
}
