package com.cysadex.cp.DTAC_16383.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class CellularCallingEducationFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView backButton;
    public final LinearLayout buttonsContainer;
    public final LinearLayout contactsContainer;
    public final Button continueButton;
    public final ImageView diallerIcon;
    public final TextView diallerText;
    public final RelativeLayout multiPersonaEducation;
    public final TextView multiPersonaIcon;
    public final TextView multiPersonaText;
    public final TextView overlayIcon;

    public CellularCallingEducationFragmentBinding(LinearLayout rootView, ImageView backButton, LinearLayout buttonsContainer, LinearLayout contactsContainer, Button continueButton, ImageView diallerIcon, TextView diallerText, RelativeLayout multiPersonaEducation, TextView multiPersonaIcon, TextView multiPersonaText, TextView overlayIcon) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.buttonsContainer = buttonsContainer;
        this.contactsContainer = contactsContainer;
        this.continueButton = continueButton;
        this.diallerIcon = diallerIcon;
        this.diallerText = diallerText;
        this.multiPersonaEducation = multiPersonaEducation;
        this.multiPersonaIcon = multiPersonaIcon;
        this.multiPersonaText = multiPersonaText;
        this.overlayIcon = overlayIcon;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CellularCallingEducationFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CellularCallingEducationFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cellular_calling_education_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CellularCallingEducationFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.buttonsContainer;
            LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonsContainer == null) {
                break missingId;
            }
            id = R.id.contactsContainer;
            LinearLayout contactsContainer = ViewBindings.findChildViewById(rootView, id);
            if (contactsContainer == null) {
                break missingId;
            }
            id = R.id.continueButton;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }
            id = R.id.diallerIcon;
            ImageView diallerIcon = ViewBindings.findChildViewById(rootView, id);
            if (diallerIcon == null) {
                break missingId;
            }
            id = R.id.diallerText;
            TextView diallerText = ViewBindings.findChildViewById(rootView, id);
            if (diallerText == null) {
                break missingId;
            }
            id = R.id.multiPersonaEducation;
            RelativeLayout multiPersonaEducation = ViewBindings.findChildViewById(rootView, id);
            if (multiPersonaEducation == null) {
                break missingId;
            }
            id = R.id.multiPersonaIcon;
            TextView multiPersonaIcon = ViewBindings.findChildViewById(rootView, id);
            if (multiPersonaIcon == null) {
                break missingId;
            }
            id = R.id.multiPersonaText;
            TextView multiPersonaText = ViewBindings.findChildViewById(rootView, id);
            if (multiPersonaText == null) {
                break missingId;
            }
            id = R.id.overlayIcon;
            TextView overlayIcon = ViewBindings.findChildViewById(rootView, id);
            if (overlayIcon == null) {
                break missingId;
            }
            return new CellularCallingEducationFragmentBinding((LinearLayout) rootView, backButton, buttonsContainer, contactsContainer, continueButton, diallerIcon, diallerText, multiPersonaEducation, multiPersonaIcon, multiPersonaText, overlayIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
