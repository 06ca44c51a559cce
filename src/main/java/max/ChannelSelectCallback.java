/*
 * Serves two unrelated callbacks from one pair of stored objects, whose meaning depends on the
 * entry point. onResult treats them as an InCallActivity and a phone number and acts on the call
 * location the user chose. onChannelSelected treats them as a ConnectionAttemptState and a
 * socket-address coupling and forwards the selection. The constructor arguments must have the
 * types the used entry point casts to, or a ClassCastException follows.
 */
package max;

import android.widget.Toast;

import com.cysadex.call.frontend.InCallActivity;

import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.util.Collections;

import org.jivesoftware.smack.SmackReactor;
import org.jivesoftware.smack.tcp.ConnectionAttemptState;
import org.jivesoftware.smack.util.rce.RemoteConnectionEndpoint;

public final class ChannelSelectCallback implements SmackReactor.ChannelSelectedCallback, ResultCallback3 {
    /**
     * Holds the InCallActivity for onResult and the ConnectionAttemptState for onChannelSelected.
     */
    public final Object connection;
    /**
     * Holds the number string for onResult and the address coupling for onChannelSelected.
     */
    public final Object phoneNumber;

    public ChannelSelectCallback(Object first, Object second) {
        this.connection = first;
        this.phoneNumber = second;
    }

    @Override // max.ResultCallback3
    public void onResult(ResultValue resultValue) {
        InCallActivity inCallActivity = (InCallActivity) this.connection;
        String number = (String) this.phoneNumber;
        Logger3 logger3 = InCallActivity.LOG5;
        // Ordinal 0 switches the call to cell, ordinal 1 jumps the call, and any other ordinal
        // throws AppRuntimeException2.
        int ordinal = ((InCallActivity.CallDeviceLocation) resultValue).ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new AppRuntimeException2();
            }
            // For ordinal 1, nothing happens while screenWakeHelper is null.
            if (inCallActivity.screenWakeHelper != null) {
                inCallActivity.jumpCall();
                return;
            }
            return;
        }
        logger3.info("Chose to switch to mobile");
        inCallActivity.getUserActionLog().record("Switch to cell");
        inCallActivity.getAnalyticsProvider().analytics.sendEvent("User - Call - Switch to cell", Collections.singletonMap("Type", io.sentry.android.core.a.e(inCallActivity.getCallType())));
        // The switch runs after the log entry, the user action record and the analytics event; the
        // toast, built from the switch-to-cell binding's root view, is shown last.
        inCallActivity.activeCall.switchToCell(number);
        Toast toast = new Toast(inCallActivity);
        toast.setDuration(1);
        toast.setGravity(17, 0, 0);
        toast.setView(((LinearLayoutHolder2) ((ValueHolder2) inCallActivity.switchToCellToastBinding).getValue()).rootView);
        toast.show();
    }

    @Override // org.jivesoftware.smack.SmackReactor.ChannelSelectedCallback
    public void onChannelSelected(SelectableChannel selectableChannel, SelectionKey selectionKey) {
        ConnectionAttemptState.b((ConnectionAttemptState) this.connection, (RemoteConnectionEndpoint.InetSocketAddressCoupling) this.phoneNumber, selectableChannel, selectionKey);
    }
}
