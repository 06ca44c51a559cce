/*
 * Adapts a ParticipantEditorActionListener to Android's editor-action callback. Each action
 * forwards the view, the boxed action id and the key event to its invoke method, and unboxes the
 * returned Boolean as the handled flag.
 */
package max;

import android.view.KeyEvent;
import android.widget.TextView;

public final class MeetingEditorActionListener implements TextView.OnEditorActionListener {
	public final ParticipantEditorActionListener owner;
	
	public MeetingEditorActionListener(ParticipantEditorActionListener parent) {
		this.owner = parent;
	}
	
	@Override
	public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		return (Boolean) this.owner.invoke(textView, Integer.valueOf(actionId), keyEvent);
	}
}
