package com.cysadex.cp.DTAC_16383.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class VmListContentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout accessNumberView;
    public final Button callVoicemailButton;
    public final TextView emptyText;
    public final LinearLayout listView;

    public VmListContentBinding(LinearLayout rootView, LinearLayout accessNumberView, Button callVoicemailButton, TextView emptyText, LinearLayout listView) {
        this.rootView = rootView;
        this.accessNumberView = accessNumberView;
        this.callVoicemailButton = callVoicemailButton;
        this.emptyText = emptyText;
        this.listView = listView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static VmListContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VmListContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vm_list_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VmListContentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.access_number_view;
            LinearLayout accessNumberView = ViewBindings.findChildViewById(rootView, id);
            if (accessNumberView == null) {
                break missingId;
            }
            id = R.id.call_voicemail_button;
            Button callVoicemailButton = ViewBindings.findChildViewById(rootView, id);
            if (callVoicemailButton == null) {
                break missingId;
            }
            id = R.id.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            id = R.id.list_view;
            LinearLayout listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }
            return new VmListContentBinding((LinearLayout) rootView, accessNumberView, callVoicemailButton, emptyText, listView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
