package com.cysadex.cp.DTAC_16383.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.util.tinted.TintedImageView;
import max.CallExpandableBinding;

public final class CallListItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CallExpandableBinding callExpandableContainer;
    public final FrameLayout callLogContactPicContainer;
    public final ImageView callLogContactPicture;
    public final ConstraintLayout callLogItemClosedLayout;
    public final TextView callLogItemInitials;
    public final TintedImageView callLogPhone;
    public final ImageView callLogType;
    public final TextView detailLabel;
    public final TextView expandedTimeLabel;
    public final TextView nameLabel;
    public final ImageView presenceIndicator;
    public final TextView timeLabel;

    public CallListItemBinding(LinearLayout rootView, CallExpandableBinding callExpandableContainer, FrameLayout callLogContactPicContainer, ImageView callLogContactPicture, ConstraintLayout callLogItemClosedLayout, TextView callLogItemInitials, TintedImageView callLogPhone, ImageView callLogType, TextView detailLabel, TextView expandedTimeLabel, TextView nameLabel, ImageView presenceIndicator, TextView timeLabel) {
        this.rootView = rootView;
        this.callExpandableContainer = callExpandableContainer;
        this.callLogContactPicContainer = callLogContactPicContainer;
        this.callLogContactPicture = callLogContactPicture;
        this.callLogItemClosedLayout = callLogItemClosedLayout;
        this.callLogItemInitials = callLogItemInitials;
        this.callLogPhone = callLogPhone;
        this.callLogType = callLogType;
        this.detailLabel = detailLabel;
        this.expandedTimeLabel = expandedTimeLabel;
        this.nameLabel = nameLabel;
        this.presenceIndicator = presenceIndicator;
        this.timeLabel = timeLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CallListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CallListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.call_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CallListItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.call_expandable_container;
            View callExpandableContainerView = ViewBindings.findChildViewById(rootView, id);
            if (callExpandableContainerView == null) {
                break missingId;
            }
            CallExpandableBinding callExpandableContainer = CallExpandableBinding.bind(callExpandableContainerView);
            id = R.id.call_log_contact_pic_container;
            FrameLayout callLogContactPicContainer = ViewBindings.findChildViewById(rootView, id);
            if (callLogContactPicContainer == null) {
                break missingId;
            }
            id = R.id.call_log_contact_picture;
            ImageView callLogContactPicture = ViewBindings.findChildViewById(rootView, id);
            if (callLogContactPicture == null) {
                break missingId;
            }
            id = R.id.call_log_item_closed_layout;
            ConstraintLayout callLogItemClosedLayout = ViewBindings.findChildViewById(rootView, id);
            if (callLogItemClosedLayout == null) {
                break missingId;
            }
            id = R.id.call_log_item_initials;
            TextView callLogItemInitials = ViewBindings.findChildViewById(rootView, id);
            if (callLogItemInitials == null) {
                break missingId;
            }
            id = R.id.call_log_phone;
            TintedImageView callLogPhone = ViewBindings.findChildViewById(rootView, id);
            if (callLogPhone == null) {
                break missingId;
            }
            id = R.id.call_log_type;
            ImageView callLogType = ViewBindings.findChildViewById(rootView, id);
            if (callLogType == null) {
                break missingId;
            }
            id = R.id.detail_label;
            TextView detailLabel = ViewBindings.findChildViewById(rootView, id);
            if (detailLabel == null) {
                break missingId;
            }
            id = R.id.expanded_time_label;
            TextView expandedTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (expandedTimeLabel == null) {
                break missingId;
            }
            id = R.id.name_label;
            TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
            if (nameLabel == null) {
                break missingId;
            }
            id = R.id.presenceIndicator;
            ImageView presenceIndicator = ViewBindings.findChildViewById(rootView, id);
            if (presenceIndicator == null) {
                break missingId;
            }
            id = R.id.time_label;
            TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
            if (timeLabel == null) {
                break missingId;
            }
            return new CallListItemBinding((LinearLayout) rootView, callExpandableContainer, callLogContactPicContainer, callLogContactPicture, callLogItemClosedLayout, callLogItemInitials, callLogPhone, callLogType, detailLabel, expandedTimeLabel, nameLabel, presenceIndicator, timeLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
