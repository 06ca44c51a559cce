package com.cysadex.cp.DTAC_16383.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class ImCannotAddContactsDialogListItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView firstPara;
    public final RecyclerView list;
    public final TextView secondPara;
    public final TextView txt;

    public ImCannotAddContactsDialogListItemBinding(LinearLayout rootView, TextView firstPara, RecyclerView list, TextView secondPara, TextView txt) {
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

    public static ImCannotAddContactsDialogListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImCannotAddContactsDialogListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.im_cannot_add_contacts_dialog_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImCannotAddContactsDialogListItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.first_para;
            TextView firstPara = ViewBindings.findChildViewById(rootView, id);
            if (firstPara == null) {
                break missingId;
            }
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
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
            return new ImCannotAddContactsDialogListItemBinding((LinearLayout) rootView, firstPara, list, secondPara, txt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
