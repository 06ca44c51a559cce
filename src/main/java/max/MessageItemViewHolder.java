/*
 * Holds the views of one message-list row as a ViewBinding. getRoot returns the LinearLayout root,
 * and the child views, including a nested VoicemailPlaybackBinding, are final fields set once by
 * the constructor.
 */
package max;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.cysadex.util.tinted.TintedImageView;

public final class MessageItemViewHolder implements ViewBinding {
	public final LinearLayout rootView;
	public final TextView background;
	public final FrameLayout dateLabel;
	public final TextView faxesContactPictureContainer;
	public final TintedImageView faxesItemInitials;
	public final TextView playbutton;
	public final MaterialButton reminderLabel;
	public final LinearLayout startVideomail;
	public final VoicemailPlaybackBinding voicemailExpandableContainer;

	/**
	 * Every argument is stored as given with no checks, so a null passed here surfaces only when
	 * that field is used.
	 */
	public MessageItemViewHolder(LinearLayout rootView, TextView background,
			FrameLayout dateLabel, TextView faxesContactPictureContainer,
			TintedImageView faxesItemInitials, TextView playbutton,
			MaterialButton reminderLabel, LinearLayout startVideomail,
			VoicemailPlaybackBinding voicemailExpandableContainer) {
		this.rootView = rootView;
		this.background = background;
		this.dateLabel = dateLabel;
		this.faxesContactPictureContainer = faxesContactPictureContainer;
		this.faxesItemInitials = faxesItemInitials;
		this.playbutton = playbutton;
		this.reminderLabel = reminderLabel;
		this.startVideomail = startVideomail;
		this.voicemailExpandableContainer = voicemailExpandableContainer;
	}

	@Override
	public View getRoot() {
		return this.rootView;
	}
}
