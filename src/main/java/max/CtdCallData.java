package max;

/**
 * The click-to-dial call being monitored: the device ids of its two legs, the server's call id,
 * whether it has ended and the last status it reached. Read and written under this object's lock.
 */
public class CtdCallData {
    public String primaryDeviceId;
    public String secondaryDeviceId;
    public String callId;
    public boolean ended;
    public int state;

    public final synchronized boolean isEnded() {
        return ended;
    }

    /** Whether a call is stored (both legs known) and has not ended. */
    public final synchronized boolean isActive() {
        return primaryDeviceId != null && secondaryDeviceId != null && !ended;
    }

    /** Forgets the call, so nothing is monitored until a new one is stored. */
    public final synchronized void clear() {
        primaryDeviceId = null;
        secondaryDeviceId = null;
        callId = null;
        ended = false;
        state = 0;
    }
}
