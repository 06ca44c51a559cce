/*
 * Returns false from every long click, leaving it unconsumed so other handling can still run.
 */
package max;

import android.view.View;

public final class LongClickSuppressor implements View.OnLongClickListener {
    @Override
    // android.view.View.OnLongClickListener
    public final boolean onLongClick(View v) {
        Logger3 logger3 = CallLogAdapter.LOG;
        return false;
    }
}
