/*
 * Binds the views of one fax list item from the fax_item_view_holder layout into typed fields.
 * inflate builds the layout and passes its root to bind. bind looks up each required child by id,
 * binds the nested contact options layout and constructs the holder; the first missing child stops
 * binding with an error naming its resource. Callers then use the fields, and getRoot returns the
 * LinearLayout root.
 */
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
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class FaxItemViewHolder implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ConstraintLayout background;
    /**
     * A nested binding for the contact options sub-layout, made by CallExpandableBinding.bind
     * rather than by a plain view lookup.
     */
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
     * Parameters are stored in order, and several are renamed on the way, for example
     * faxesContactPicture into faxContactPicture and toprightLabel into topRightIcon. A new view
     * must be added to the parameter list, the field list and the constructor call in bind
     * together.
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
        return this.rootLayout;
    }

    public static FaxItemViewHolder inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    public static FaxItemViewHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly. When attachToParent is true the root is added to
        // parent afterwards, and parent must then be non-null. A non-null parent also lets the
        // inflater give the root layout params matched to that container.
        View root = inflater.inflate(R.layout.fax_item_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every listed child is required. Lookups run in a fixed order inside the labelled block, and
     * the first null breaks out to the error path below.
     */
    public static FaxItemViewHolder bind(View rootView) {
        // id always holds the id of the lookup in progress, so after a break it identifies the
        // missing view.
        int id;
        missingId: {
            id = R.id.background;
            // Each lookup result is assigned to its declared type, so a view of a different class
            // under this id fails with a cast error, not with the missing-view message.
            ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }
            id = R.id.contact_options_layout;
            // The contact options child is found as a plain View and then bound as a whole
            // sub-layout; its bind is reached only when that view exists.
            View contactOptionsLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (contactOptionsLayoutView == null) {
                break missingId;
            }
            CallExpandableBinding contactOptionsLayout = CallExpandableBinding.bind(contactOptionsLayoutView);
            id = R.id.downloading_progress;
            ProgressBar downloadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (downloadingProgress == null) {
                break missingId;
            }
            id = R.id.expanded_time_label;
            TextView expandedTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (expandedTimeLabel == null) {
                break missingId;
            }
            id = R.id.fax_expandable_container;
            LinearLayout faxExpandableContainer = ViewBindings.findChildViewById(rootView, id);
            if (faxExpandableContainer == null) {
                break missingId;
            }
            id = R.id.fax_open_button;
            MaterialButton faxOpenButton = ViewBindings.findChildViewById(rootView, id);
            if (faxOpenButton == null) {
                break missingId;
            }
            id = R.id.fax_contact_picture;
            ImageView faxesContactPicture = ViewBindings.findChildViewById(rootView, id);
            if (faxesContactPicture == null) {
                break missingId;
            }
            id = R.id.fax_contact_picture_container;
            FrameLayout faxesContactPictureContainer = ViewBindings.findChildViewById(rootView, id);
            if (faxesContactPictureContainer == null) {
                break missingId;
            }
            id = R.id.fax_item_initials;
            TextView faxesItemInitials = ViewBindings.findChildViewById(rootView, id);
            if (faxesItemInitials == null) {
                break missingId;
            }
            id = R.id.fax_presence_indicator;
            ImageView faxesPresenceIndicator = ViewBindings.findChildViewById(rootView, id);
            if (faxesPresenceIndicator == null) {
                break missingId;
            }
            id = R.id.name_label;
            TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
            if (nameLabel == null) {
                break missingId;
            }
            id = R.id.number_label;
            TextView numberLabel = ViewBindings.findChildViewById(rootView, id);
            if (numberLabel == null) {
                break missingId;
            }
            id = R.id.pages_label;
            TextView pagesLabel = ViewBindings.findChildViewById(rootView, id);
            if (pagesLabel == null) {
                break missingId;
            }
            id = R.id.play_button;
            TintedImageView playbutton = ViewBindings.findChildViewById(rootView, id);
            if (playbutton == null) {
                break missingId;
            }
            id = R.id.private_icon_image;
            TintedImageView privateIconImg = ViewBindings.findChildViewById(rootView, id);
            if (privateIconImg == null) {
                break missingId;
            }
            id = R.id.private_urgent_icon_image;
            TintedImageView privateUrgentIconImg = ViewBindings.findChildViewById(rootView, id);
            if (privateUrgentIconImg == null) {
                break missingId;
            }
            id = R.id.time_label;
            TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
            if (timeLabel == null) {
                break missingId;
            }
            id = R.id.top_right_icon;
            TintedImageView toprightLabel = ViewBindings.findChildViewById(rootView, id);
            if (toprightLabel == null) {
                break missingId;
            }
            // Reached only when all eighteen lookups succeed, and the root must be a LinearLayout
            // for the cast to pass.
            return new FaxItemViewHolder((LinearLayout) rootView, background, contactOptionsLayout, downloadingProgress, expandedTimeLabel, faxExpandableContainer, faxOpenButton, faxesContactPicture, faxesContactPictureContainer, faxesItemInitials, faxesPresenceIndicator, nameLabel, numberLabel, pagesLabel, playbutton, privateIconImg, privateUrgentIconImg, timeLabel, toprightLabel);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message names the missing view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        // The same exception is thrown for any missing view, and inflate passes it on to its
        // caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
