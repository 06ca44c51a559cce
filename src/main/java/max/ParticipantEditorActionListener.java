/*
 * Editor-action callback for the participant field of JoinMeetingActivity, called as a Function3
 * with the TextView, the action id and the KeyEvent. It logs every action and joins the meeting
 * only on the done action, and only when the activity reports it can join. The returned Boolean
 * says whether the action was consumed.
 */
package max;

import android.view.KeyEvent;
import android.widget.TextView;

import com.cysadex.meeting.frontend.JoinMeetingActivity;
import kotlin.jvm.functions.Function3;

public final class ParticipantEditorActionListener implements Function3 {
    public final JoinMeetingActivity activity;

    public ParticipantEditorActionListener(JoinMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        TextView v = (TextView) p0;
        // Unboxing throws NullPointerException if the action id arrives as null.
        int actionId = (Integer) p1;
        KeyEvent event = (KeyEvent) p2;
        JoinMeetingActivity.LOG.info("Editor action pressed on participant entry: " + actionId);
        boolean handled;
        // 6 is the IME "done" action
        if (actionId == 6 && this.activity.canJoin()) {
            this.activity.joinMeeting("Done pressed on keyboard");
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
