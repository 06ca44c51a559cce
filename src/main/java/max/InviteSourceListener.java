/*
 * Tracks an analytics screen for the invite source the user picks in the meeting invite activity.
 */
package max;

import com.cysadex.meeting.frontend.InviteMeetingParticipantsActivity;

public final class InviteSourceListener extends SourceListener {
    public final InviteMeetingParticipantsActivity activity;

    public InviteSourceListener(InviteMeetingParticipantsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSourceSelected(int position) {
        // Position 0 maps to the IM contacts screen and every other position, including negative
        // ones, maps to the others screen.
        ScreenName screenName = position == 0 ?
                ScreenName.MEETING_INVITE_IM_CONTACTS :
                ScreenName.MEETING_INVITE_OTHERS;
        activity.getAnalytics().trackScreen(screenName);
    }
}
