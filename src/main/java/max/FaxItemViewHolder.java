package max;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.cysadex.util.tinted.TintedImageView;

/**
 * View binding for one fax list item. Each field holds a child view of rootLayout.
 */
public final class FaxItemViewHolder implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ConstraintLayout background;
    public final CallExpandableBinding contactOptionsLayout;
    public final ProgressBar downloadingProgress;
    public final TextView expandedTimeLabel;
    public final LinearLayout faxExpandableContainer;
    public final MaterialButton faxOpenButton;
    public final ImageView faxContactPicture;
    public final FrameLayout faxContactPictureContainer;
    public final TextView faxItemInitials;
    public final ImageView faxPresenceIndicator;
    public final TextView nameLabel;
    public final TextView numberLabel;
    public final TextView pagesLabel;
    public final TintedImageView playButton;
    public final TintedImageView privateIconImage;
    public final TintedImageView privateUrgentIconImage;
    public final TextView timeLabel;
    public final TintedImageView topRightIcon;

    /**
     * Arguments are positional, and many share a type: six TextViews and four TintedImageViews.
     * Swapping two of the same type still compiles but binds the wrong views. Several parameter
     * names differ from the fields they fill, such as toprightLabel filling topRightIcon, so match
     * by position when changing this list.
     */
    public FaxItemViewHolder(LinearLayout rootView, ConstraintLayout background, CallExpandableBinding contactOptionsLayout,
            ProgressBar downloadingProgress, TextView expandedTimeLabel, LinearLayout faxExpandableContainer,
            MaterialButton faxOpenButton, ImageView faxesContactPicture, FrameLayout faxesContactPictureContainer,
            TextView faxesItemInitials, ImageView faxesPresenceIndicator, TextView nameLabel, TextView numberLabel,
            TextView pagesLabel, TintedImageView playbutton, TintedImageView privateIconImg,
            TintedImageView privateUrgentIconImg, TextView timeLabel, TintedImageView toprightLabel) {
        this.rootLayout = rootView;
        this.background = background;
        this.contactOptionsLayout = contactOptionsLayout;
        this.downloadingProgress = downloadingProgress;
        this.expandedTimeLabel = expandedTimeLabel;
        this.faxExpandableContainer = faxExpandableContainer;
        this.faxOpenButton = faxOpenButton;
        this.faxContactPicture = faxesContactPicture;
        this.faxContactPictureContainer = faxesContactPictureContainer;
        this.faxItemInitials = faxesItemInitials;
        this.faxPresenceIndicator = faxesPresenceIndicator;
        this.nameLabel = nameLabel;
        this.numberLabel = numberLabel;
        this.pagesLabel = pagesLabel;
        this.playButton = playbutton;
        this.privateIconImage = privateIconImg;
        this.privateUrgentIconImage = privateUrgentIconImg;
        this.timeLabel = timeLabel;
        this.topRightIcon = toprightLabel;
    }

    @Override
    public View getRoot() {
        // The returned root is the LinearLayout passed first to the constructor.
        return this.rootLayout;
    }
}
