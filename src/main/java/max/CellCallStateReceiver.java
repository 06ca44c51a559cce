/*
 * Broadcast receiver that passes the boolean IN_CALL extra of intents with a matching action to
 * AccountListener.onCellCallStateChanged.
 */
package max;

import android.content.Context;
import android.content.Intent;
import kotlin.jvm.internal.Intrinsics;

public final class CellCallStateReceiver extends ActionBroadcastReceiver {
    public static final Logger3 LOG = new Logger3(CellCallStateReceiver.class);
    public final AccountListener listener;

    public CellCallStateReceiver(AccountListener accountListener) {
        super("com.cysadex.cp.DTAC_16383.pjsip.CELL_CALL_STATE");
        this.listener = accountListener;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        LOG.getClass();
        // Intrinsics.areEqual tolerates a null intent action, and a missing IN_CALL extra is
        // passed on as false.
        if (Intrinsics.areEqual(action, intent.getAction())) {
            this.listener.onCellCallStateChanged(intent.getBooleanExtra("IN_CALL", false));
        }
    }
}
