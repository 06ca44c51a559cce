package com.cysadex.cp.DTAC_16383.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.util.tinted.TintedImageButton;
import com.cysadex.cp.DTAC_16383.R;

public final class TextSenderFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout headerLayout;
    public final EditText editText;
    public final ImageButton pickerButton;
    public final TintedImageButton sendAsButton;
    public final Button sendButton;
    public final TintedImageButton attachButton;

    public TextSenderFragmentBinding(LinearLayout rootView, LinearLayout headerLayout, EditText editText, ImageButton pickerButton, TintedImageButton sendAsButton, Button sendButton, TintedImageButton attachButton) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.editText = editText;
        this.pickerButton = pickerButton;
        this.sendAsButton = sendAsButton;
        this.sendButton = sendButton;
        this.attachButton = attachButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TextSenderFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TextSenderFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.text_sender_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TextSenderFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.header_layout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.editText;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }
            id = R.id.picker_button;
            ImageButton pickerButton = ViewBindings.findChildViewById(rootView, id);
            if (pickerButton == null) {
                break missingId;
            }
            id = R.id.send_as_button;
            TintedImageButton sendAsButton = ViewBindings.findChildViewById(rootView, id);
            if (sendAsButton == null) {
                break missingId;
            }
            id = R.id.send_button;
            Button sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }
            id = R.id.attach_button;
            TintedImageButton attachButton = ViewBindings.findChildViewById(rootView, id);
            if (attachButton == null) {
                break missingId;
            }
            return new TextSenderFragmentBinding((LinearLayout) rootView, headerLayout, editText, pickerButton, sendAsButton, sendButton, attachButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
