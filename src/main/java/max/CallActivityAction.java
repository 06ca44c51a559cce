/*
 * Deferred action bound to an InCallActivity, where type selects what invoke does. Type 0 records
 * an analytics event, ends the current call and asks the meeting service to create a meeting
 * invite for the same contact, returning Unit. Any other value builds a CallUiState for the
 * activity.
 */
package max;

import com.cysadex.call.frontend.CallUiState;
import com.cysadex.call.frontend.InAudioCallActivity;
import com.cysadex.call.frontend.InCallActivity;
import com.cysadex.call.frontend.InVideoCallActivity;
import kotlin.Unit;
import org.koin.java.KoinJavaComponent;

public final class CallActivityAction implements Producer {

    public final InCallActivity activity;

    public final int type;

    public CallActivityAction(InCallActivity inCallActivity, int i) {
        this.type = i;
        this.activity = inCallActivity;
    }

    @Override // max.Producer
    public final Object invoke() {
        int i = this.type;
        InCallActivity inCallActivity = this.activity;
        switch (i) {
            case 0:
                Logger3 logger3 = InCallActivity.LOG5;
                Analytics.trackEvent(inCallActivity.getAnalytics(), "User Created new Meeting", "From", "Call");
                // Falls back to NOT_SPECIFIED so the invite and its callback always get a screen
                // name.
                ScreenName parentScreenName = inCallActivity.getScreenName() != null ? inCallActivity.getScreenName() : ScreenName.NOT_SPECIFIED;
                String contactId = inCallActivity.chatAddress;
                inCallActivity.onCallEnded();
                MeetingInviteService meetingInviteService = KoinJavaComponent.<ImProvider>get(ImProvider.class).getMeetingManager();
                // No invite is made when the ImProvider from Koin has no meeting manager. The call
                // has still been ended, and Unit is still returned.
                if (meetingInviteService != null) {
                    meetingInviteService.createMeetingInvite(contactId, inCallActivity.activeCallId, new UpliftCallback(inCallActivity, parentScreenName), parentScreenName);
                }
                return Unit.INSTANCE;
            default:
                Logger3 logger32 = InCallActivity.LOG5;
                return new CallUiState(inCallActivity);
        }
    }
}
