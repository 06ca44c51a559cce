package max;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * What the SIP layer (PJSUA) and each TrackedCall need from the component that keeps the calls:
 * CallManager. Call ids are PJSUA's.
 */
public interface CallController {

    TrackedCall getCall(int callId);

    /** A new list of the calls held now. */
    ArrayList<TrackedCall> getCallList();

    boolean hasActiveCalls();

    boolean hasIncomingCall();

    void markCallEvent(int callId, CallEvent callEvent);

    /** Picks and shows the screen for the current calls. Ids of -1 mean none shown. */
    void updateCurrentCall(boolean background, boolean useHeadsUp, boolean forceStartActivity, int activeCallId,
            int heldCallId, int mergedCallId, Bundle extras);

    void updateNotification(int activeCallId, boolean headsUp, boolean clearHeadsUp);

    /** A call connected: counts it (call audio is set up for the first one). */
    void acquireRef();

    /** A connected call ended. */
    void releaseRef();

    /**
     * The calls above with their defaults. A set bit of mask leaves that parameter at its
     * default: bit 0 background, 1 useHeadsUp, 2 forceStartActivity, 3-5 the call ids (-1),
     * 6 extras (null); for updateNotification bit 0 activeCallId, 1 headsUp, 2 clearHeadsUp.
     * The one boolean given after background stands for whichever of useHeadsUp and
     * forceStartActivity its bit leaves open, useHeadsUp first; the clearHeadsUp that bit 2
     * leaves open is true.
     */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static void updateCurrentCall(CallController controller, boolean background, boolean flag, int activeCallId,
                int heldCallId, int mergedCallId, Bundle extras, int mask) {
            // background left at its default with useHeadsUp and forceStartActivity both given
            // (onCallState's 121): the two booleans are those two, in order.
            boolean both = (mask & 7) == 1;
            boolean useHeadsUp = both ? background : (mask & 2) == 0 && flag;
            boolean forceStartActivity = both ? flag : (mask & 2) != 0 && (mask & 4) == 0 && flag;
            controller.updateCurrentCall((mask & 1) == 0 && background, useHeadsUp, forceStartActivity,
                    (mask & 8) != 0 ? -1 : activeCallId,
                    (mask & 16) != 0 ? -1 : heldCallId,
                    (mask & 32) != 0 ? -1 : mergedCallId,
                    (mask & 64) != 0 ? null : extras);
        }

        public static void updateNotification(CallController controller, boolean headsUp, int activeCallId, int mask) {
            controller.updateNotification((mask & 1) != 0 ? -1 : activeCallId, (mask & 2) == 0 && headsUp, (mask & 4) == 0);
        }
    }
}
