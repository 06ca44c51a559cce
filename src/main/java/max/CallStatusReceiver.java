package max;

import android.content.Context;
import android.content.Intent;

/**
 * Passes each VoIP call-state broadcast from PJSUA to a listener as (state, duration, call id).
 * State 100 is the hangup that PJSUA sends when a call is torn down.
 */
public class CallStatusReceiver extends ActionBroadcastReceiver {
    public final OnPositionChangedListener listener;

    public CallStatusReceiver(OnPositionChangedListener listener) {
        super("com.cysadex.cp.DTAC_16383.pjsip.CALL_STATE");
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!action.equals(intent.getAction())) {
            return;
        }
        listener.onPositionChanged(intent.getIntExtra("CALL_STATE", -1), intent.getIntExtra("CALL_DURATION", 0),
                intent.getIntExtra("CALL_ID", -1));
    }
}
