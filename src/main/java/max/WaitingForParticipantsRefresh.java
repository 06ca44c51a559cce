/*
 * A runnable that does work only while the activity has a meeting id. In that case it binds
 * contact info into the pending-meeting views, passing itself as the callback, and shows a
 * notification built from the inherited resultValue and resultExtra.
 */
package max;

import com.cysadex.meeting.frontend.WaitingForParticipantsActivity;

public final class WaitingForParticipantsRefresh extends CallDetails {

    public final WaitingForParticipantsActivity activity;
    public final PendingMeetingBinding request;

    public WaitingForParticipantsRefresh(WaitingForParticipantsActivity activity, PendingMeetingBinding request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final void run() {
        // With no meeting id, a run does nothing.
        if(activity.meetingId != null) {
            ImageLoaderUtils.bindContactInfo(new ContactViews(request.contactPicture.summary, request.additionalDescriptionText, null, 10), this);
            activity.showNotification(resultValue, resultExtra);
        }
    }
}
