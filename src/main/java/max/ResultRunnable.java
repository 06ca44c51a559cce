package max;

/**
 * Posted by TrackedCall.setContact once the caller's contact is known: the call notification is
 * rebuilt with the name, as a heads-up for an incoming call when no full-screen screen is used.
 */
public final class ResultRunnable implements Runnable {
    public final TrackedCall call;
    public final boolean headsUp;

    public ResultRunnable(TrackedCall call, boolean headsUp) {
        this.call = call;
        this.headsUp = headsUp;
    }

    @Override
    public final void run() {
        call.callController.updateNotification(call.callId, headsUp, false);
    }
}
