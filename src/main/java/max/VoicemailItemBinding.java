/*
 * View binding that holds typed references to every view of a voicemail list item, including
 * nested bindings for the contact options and playback sections. getRoot returns the root
 * LinearLayout, and the constructor only stores its arguments.
 */
package max;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.cysadex.util.tinted.TintedImageView;

public final class VoicemailItemBinding implements ViewBinding {
    public final ConstraintLayout background;
    /**
     * Nested binding, so the contact option views are reached through its own fields and not
     * looked up here.
     */
    public final CallExpandableBinding contactOptionsLayout;
    public final TextView expandedTimeLabel;
    public final ImageView faxesContactPicture;
    public final FrameLayout faxesContactPictureContainer;
    public final TextView faxesItemInitials;
    public final ImageView faxesPresenceIndicator;
    public final TextView icons;
    public final TextView messageLabel;
    /**
     * nameLabel, typeOrNumberLabel and the icon fields below are TintedImageView instances, so
     * text setters do not apply to them despite their names.
     */
    public final TintedImageView nameLabel;
    public final TintedImageView playbutton;
    public final TintedImageView privateIconImg;
    /**
     * Typed as a MaterialButton, not an image view.
     */
    public final MaterialButton privateUrgentIconImg;
    public final LinearLayout rootView;
    public final TextView startVideomail;
    public final TextView timeLabel;
    public final TintedImageView typeOrNumberLabel;
    public final TintedImageView urgentIconImg;
    /**
     * Typed as a LinearLayout container, not an image view.
     */
    public final LinearLayout videoIconImg;
    /**
     * Nested binding for the playback section, whose views are reached through its own fields.
     */
    public final VoicemailPlaybackBinding voicemailExpandableContainer;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Arguments are positional and several share a type (TextView, TintedImageView), so swapping
     * two of them still compiles but binds the wrong views.
     */
    public VoicemailItemBinding(LinearLayout rootView, ConstraintLayout background, CallExpandableBinding contactOptionsLayout, TextView expandedTimeLabel, ImageView faxesContactPicture, FrameLayout faxesContactPictureContainer, TextView faxesItemInitials, ImageView faxesPresenceIndicator, TextView icons, TextView messageLabel, TintedImageView nameLabel, TintedImageView playbutton, TintedImageView privateIconImg, MaterialButton privateUrgentIconImg, TextView startVideomail, TextView timeLabel, TintedImageView typeOrNumberLabel, TintedImageView urgentIconImg, LinearLayout videoIconImg, VoicemailPlaybackBinding voicemailExpandableContainer) {
        this.rootView = rootView;
        this.background = background;
        this.contactOptionsLayout = contactOptionsLayout;
        this.expandedTimeLabel = expandedTimeLabel;
        this.faxesContactPicture = faxesContactPicture;
        this.faxesContactPictureContainer = faxesContactPictureContainer;
        this.faxesItemInitials = faxesItemInitials;
        this.faxesPresenceIndicator = faxesPresenceIndicator;
        this.icons = icons;
        this.messageLabel = messageLabel;
        this.nameLabel = nameLabel;
        this.playbutton = playbutton;
        this.privateIconImg = privateIconImg;
        this.privateUrgentIconImg = privateUrgentIconImg;
        this.startVideomail = startVideomail;
        this.timeLabel = timeLabel;
        this.typeOrNumberLabel = typeOrNumberLabel;
        this.urgentIconImg = urgentIconImg;
        this.videoIconImg = videoIconImg;
        this.voicemailExpandableContainer = voicemailExpandableContainer;
    }
}
