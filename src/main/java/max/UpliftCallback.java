package max;

import com.cysadex.call.frontend.InCallActivity;
import com.cysadex.maxanalytics.event.FailureReason;
import com.cysadex.maxanalytics.event.MeetingFailureReason;

public final class UpliftCallback implements MeetingCallback {
    public final InCallActivity frontend;
    public final ScreenName listener;

    public UpliftCallback(InCallActivity inCallActivity, ScreenName screenName) {
        this.frontend = inCallActivity;
        this.listener = screenName;
    }

    @Override
    public final void onMeetingFailed(MeetingError meetingError, boolean z) {
        InCallActivity.LOG.warn("Uplift failed: " + meetingError);
        InCallActivity inCallActivity = this.frontend;
        String str = inCallActivity.contactName;
        String str2;
        // Shows the contact name, or the call's address when the name is null or empty.
        if (str != null && str.length() != 0) {
            str2 = inCallActivity.contactName;
        } else {
            str2 = inCallActivity.activeCall.getCallInfo().address;
        }
        // A null address is shown as an empty string.
        inCallActivity.getToastNotifier().show(meetingError.messageRes, str2 == null ? "" : str2);
        // The failure is reported only when the flag is set.
        if (z) {
            Meeting.Reporter reporter = Meeting.REPORTER;
            Meeting.Origin.Target target = new Meeting.Origin.Target(this.listener);
            FailureReason failureReason = meetingError.meetingFailureReason;
            // Reports the specific meeting reason unless it is UNKNOWN, which falls back to the
            // general failure reason.
            reporter.report(target, true, failureReason == MeetingFailureReason.UNKNOWN ? meetingError.failureReason : failureReason);
        }
        // Runs on every failure, after the toast and any report.
        inCallActivity.onCallHeld();
    }

    @Override
    public final void onMeetingIdReceived(String str) {
        Logger3 logger3 = InCallActivity.LOG;
        InCallActivity inCallActivity = this.frontend;
        int i = inCallActivity.activeCallId;
        LogRedactor.INSTANCE.getClass();
        // The target value is redacted before logging.
        logger3.log(4, "Succeeded in uplifting call " + i + " to " + LogRedactor.redactValue(str));
        // Clearing the timeout marks the switch as complete.
        inCallActivity.switchCallTimeout = null;
    }
}
