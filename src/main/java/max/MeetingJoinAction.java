/*
 * Producer that calls LegalDocumentProvider.showEula and then returns Unit.
 */
package max;

import com.cysadex.meeting.frontend.JoinMeetingActivity;
import kotlin.Unit;

public final class MeetingJoinAction implements Producer {
    @Override
    public final Object invoke() {
        Logger3 logger = JoinMeetingActivity.LOG;
        LegalDocumentProvider.INSTANCE.showEula();
        return Unit.INSTANCE;
    }
}
