package com.cysadex.cp.DTAC_16383.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class ConfigureBusinessSimFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageButton backButton;
    public final TextView titleText;
    public final TextView businessSimText;
    public final Button continueButton;
    public final Button cancelButton;

    public ConfigureBusinessSimFragmentBinding(LinearLayout rootView, ImageButton backButton, TextView titleText, TextView businessSimText, Button continueButton, Button cancelButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleText = titleText;
        this.businessSimText = businessSimText;
        this.continueButton = continueButton;
        this.cancelButton = cancelButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ConfigureBusinessSimFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConfigureBusinessSimFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.configure_business_sim_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConfigureBusinessSimFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.businessSimText;
            TextView businessSimText = ViewBindings.findChildViewById(rootView, id);
            if (businessSimText == null) {
                break missingId;
            }
            id = R.id.continueButton;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }
            id = R.id.cancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            return new ConfigureBusinessSimFragmentBinding((LinearLayout) rootView, backButton, titleText, businessSimText, continueButton, cancelButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
