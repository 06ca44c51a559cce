/*
 * Contract for inviting meeting participants. It keeps a meeting id, answers whether a participant
 * is present or an invite is under way, attaches an invite screen, and creates or starts invites,
 * the latter as a call taking a Continuation.
 */
package max;

import com.cysadex.meeting.frontend.InviteMeetingParticipantsActivity;
import kotlin.coroutines.Continuation;

import java.util.Set;

public interface MeetingInviteService {

    /**
     * Handle with a single cancel method.
     */
    public interface InviteCancelable {
        void cancel();
    }

    void addParticipants(String str, Set<com.cysadex.im.frontend.IMRecipient> set);

    void attachView(InviteMeetingParticipantsActivity inviteMeetingParticipantsActivity, ScreenName screenName);

    CallUpliftHandler createMeetingInvite(String str, Integer num, MeetingCallback meetingCallback, ScreenName screenName);

    String getMeetingId();

    boolean hasParticipant(String str);

    boolean isInviting();

    void setMeetingId(String str);

    Object startInvite(String str, Continuation cancelMeeting);
}
