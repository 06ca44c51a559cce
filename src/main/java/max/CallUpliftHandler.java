/*
 * Moves a call with one address into a meeting once the meeting ID arrives. The handler looks up
 * the meeting, records it as pendingCall unless cancel has already run, attaches the listener and
 * the tracked call, and invites the address as an IM contact with the AutoAccept and CallUplift
 * flags. The shared lock guards cancelled and pendingCall, so cancel and the ID callback may run
 * on different threads. Meeting failures are passed straight to the listener.
 */
package max;

import java.util.HashMap;

import com.cysadex.im.frontend.IMRecipient;

public final class CallUpliftHandler
implements MeetingInviteService.InviteCancelable, MeetingCallback {

    public static final Logger3 LOG = new Logger3(CallUpliftHandler.class);

    public final String address;
    public final MeetingCallback listener;
    public final TrackedCall callInfo;
    public final Object lock;

    public boolean cancelled;
    public Meeting pendingCall;

    public CallUpliftHandler(String address, MeetingCallback listener, TrackedCall callInfo, MeetingManager meetingManager) {
        this.address = address;
        this.listener = listener;
        this.callInfo = callInfo;
        lock = new Object();
    }

    @Override
    public final void cancel() {
        io.sentry.android.core.u0.k("Cancel call uplift attempt to ", LogRedactor.redactValue(address), LOG, 4);
        Meeting callToCancel;
        // Setting the flag and reading pendingCall under one lock means the ID callback either
        // sees cancelled or has already stored the meeting that is cancelled here. Meeting.cancel
        // runs outside the lock.
        synchronized (lock) {
            cancelled = true;
            callToCancel = pendingCall;
        }
        if (callToCancel != null) {
            callToCancel.cancel();
        }
    }

    @Override
    public final void onMeetingIdReceived(String meetingId) {
        Meeting meeting = MeetingManager.getMeeting(meetingId);
        // Java monitors are reentrant, so the inner synchronized blocks on the same lock cannot
        // deadlock against this outer one.
        synchronized (lock) {
            String redactedAddress = LogRedactor.redactValue(address);
            String redactedMeetingId = LogRedactor.redactValue(meetingId);
            boolean cancelledForLog;
            synchronized (lock) {
                cancelledForLog = this.cancelled;
            }
            LOG.log(4, "Got meeting ID to uplift call with "
                    + redactedAddress + " to " + redactedMeetingId
                    + " is cancelled? " + cancelledForLog);
            boolean isCancelled;
            synchronized (lock) {
                isCancelled = this.cancelled;
            }
            // If the handler is already cancelled, both pendingCall and the local meeting are
            // cleared, so the invite step below is skipped.
            if (!isCancelled) {
                this.pendingCall = meeting;
            } else {
                this.pendingCall = null;
                meeting = null;
            }
        }
        // The invite work runs outside the lock, using the meeting captured while the lock was
        // held.
        if (meeting != null) {
            String address = this.address;
            MeetingCallback listener = this.listener;
            TrackedCall callInfo = this.callInfo;
            Logger3 meetingLog = Meeting.LOG;
            io.sentry.android.core.u0.k("Uplift call with address ", LogRedactor.redactValue(address), meetingLog, 4);
            meeting.callback = listener;
            if (callInfo != null) {
                // The tracked call is linked both ways: the meeting records it, and the call is
                // flagged as moved into a meeting.
                meeting.upliftedCall = callInfo;
                callInfo.upliftedToMeeting = true;
            }
            io.sentry.android.core.u0.k("Meeting uplift attempt - invite IM contact: ", LogRedactor.redactValue(address), meetingLog, 4);
            // The non-SMS recipient built from the address is also stored as the meeting's
            // inviter.
            IMRecipient[] recipients = {meeting.inviter = IMRecipient.CREATOR.createNonSms(null, address)};
            HashMap map = new HashMap<>();
            Boolean enabled = Boolean.TRUE;
            // The same TRUE value is used for both invite options.
            map.put("AutoAccept", enabled);
            map.put("CallUplift", enabled);
            meeting.invite(map, recipients);
        }
    }

    @Override
    public final void onMeetingFailed(MeetingError error, boolean firstPartyEndedCall) {
        listener.onMeetingFailed(error, firstPartyEndedCall);
    }
}
