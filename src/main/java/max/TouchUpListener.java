/*
 * Consumes touch up and cancel events while the hosting ContextMenuTrackingActivity has a context
 * menu open; every other event is passed on.
 */
package max;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import kotlin.collections.CollectionsKt;

public final class TouchUpListener implements View.OnTouchListener {
    public final Context context;

    public TouchUpListener(Context context2) {
        this.context = context2;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // 1 and 3 are ACTION_UP and ACTION_CANCEL; the cast runs only for those two actions and
        // fails unless the context is a ContextMenuTrackingActivity.
        return CollectionsKt.listOf(new Integer[]{1, 3}).contains(Integer.valueOf(motionEvent.getAction())) && ((ContextMenuTrackingActivity) this.context).contextMenuOpen;
    }
}
