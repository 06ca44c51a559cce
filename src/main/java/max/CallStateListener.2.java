package max;

import android.telephony.PhoneStateListener;

public final class CallStateListener extends PhoneStateListener {
    public CallStateListener(PhoneCallHelper owner) {
        super();
        this.owner = owner;
    }

    public final PhoneCallHelper owner;

    /**
     * Only the call state is passed on. The incoming number is dropped.
     */
    @Override
    public void onCallStateChanged(int inCall, String incomingNumber) {
        owner.onPhoneStateChanged(inCall);
    }
}
