/*
 * Forwards TextView editor actions to a three-argument handler, boxing the action ID and returning
 * the handler's answer.
 */
package max;

import android.view.KeyEvent;
import android.widget.TextView;

import com.cysadex.meeting.frontend.JoinMeetingActivity;

public final class EditorActionAdapter implements TextView.OnEditorActionListener {
    public final ParticipantEditorActionListener handler;

    public EditorActionAdapter(ParticipantEditorActionListener handler) {
        this.handler = handler;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        Logger2 logger = JoinMeetingActivity.LOG;
        Integer actionIdObj = actionId;
        // The result is unboxed on return, so the handler must give a non-null Boolean.
        Boolean result = (Boolean) handler.invoke(view, actionIdObj, keyEvent);
        return result;
    }
}
