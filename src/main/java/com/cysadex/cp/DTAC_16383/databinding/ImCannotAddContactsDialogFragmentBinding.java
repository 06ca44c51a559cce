package com.cysadex.cp.DTAC_16383.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ListView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class ImCannotAddContactsDialogFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView firstPara;
    public final ListView list;
    public final TextView secondPara;
    public final TextView txt;

    public ImCannotAddContactsDialogFragmentBinding(LinearLayout rootView, TextView firstPara, ListView list, TextView secondPara, TextView txt) {
        this.rootView = rootView;
        this.firstPara = firstPara;
        this.list = list;
        this.secondPara = secondPara;
        this.txt = txt;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ImCannotAddContactsDialogFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImCannotAddContactsDialogFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.im_cannot_add_contacts_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImCannotAddContactsDialogFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.first_para;
            TextView firstPara = ViewBindings.findChildViewById(rootView, id);
            if (firstPara == null) {
                break missingId;
            }
            id = R.id.list;
            ListView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.second_para;
            TextView secondPara = ViewBindings.findChildViewById(rootView, id);
            if (secondPara == null) {
                break missingId;
            }
            id = R.id.txt;
            TextView txt = ViewBindings.findChildViewById(rootView, id);
            if (txt == null) {
                break missingId;
            }
            return new ImCannotAddContactsDialogFragmentBinding((LinearLayout) rootView, firstPara, list, secondPara, txt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
