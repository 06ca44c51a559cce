/*
 * Reports a meeting failure to its MeetingFromIm owner. When the companion's unknown outcome is
 * not SUCCESS, it clears the in-progress flag and fails the meeting with UNKNOWN, copying the
 * outcome's failure reason when there is one.
 */
package max;

import com.cysadex.maxanalytics.event.FailureReason;

public final class FailureReportingCallback implements MeetingResult {
    public final MeetingFromIm owner;

    public FailureReportingCallback(MeetingFromIm owner) {
        this.owner = owner;
    }

    @Override
    public final void call() {
        MeetingResult.Outcome outcome = MeetingResult.Outcome.companion.unknown;
        if (!outcome.equals(MeetingResult.Outcome.Success.SUCCESS)) {
            Meeting meeting = owner;
            meeting.setInProgress(false);
            MeetingError error = MeetingError.UNKNOWN;
            FailureReason reason = outcome.getFailureReason();
            if (reason != null) {
                error.failureReason = reason;
            }
            meeting.fail(error);
        }
    }
}
