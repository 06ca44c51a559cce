package com.cysadex.cp.DTAC_16383.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class VmListContentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout accessNumberView;
    public final Button callVoicemailButton;
    public final TextView emptyText;
    public final ListView listView;
    public final FrameLayout listContent;
    public final ProgressBar loadingContent;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final LinearLayout emptyButtonLayout;
    public final Button emptyButton;

    public VmListContentBinding(LinearLayout rootView, LinearLayout accessNumberView, Button callVoicemailButton, TextView emptyText, ListView listView, FrameLayout listContent, ProgressBar loadingContent, SwipeRefreshLayout swipeRefreshLayout, LinearLayout emptyButtonLayout, Button emptyButton) {
        this.rootView = rootView;
        this.accessNumberView = accessNumberView;
        this.callVoicemailButton = callVoicemailButton;
        this.emptyText = emptyText;
        this.listView = listView;
        this.listContent = listContent;
        this.loadingContent = loadingContent;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.emptyButtonLayout = emptyButtonLayout;
        this.emptyButton = emptyButton;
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
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }
            id = R.id.list_content;
            FrameLayout listContent = ViewBindings.findChildViewById(rootView, id);
            if (listContent == null) {
                break missingId;
            }
            id = R.id.loading_content;
            ProgressBar loadingContent = ViewBindings.findChildViewById(rootView, id);
            if (loadingContent == null) {
                break missingId;
            }
            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }
            id = R.id.empty_button_layout;
            LinearLayout emptyButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyButtonLayout == null) {
                break missingId;
            }
            id = R.id.empty_button;
            Button emptyButton = ViewBindings.findChildViewById(rootView, id);
            if (emptyButton == null) {
                break missingId;
            }
            return new VmListContentBinding((LinearLayout) rootView, accessNumberView, callVoicemailButton, emptyText, listView, listContent, loadingContent, swipeRefreshLayout, emptyButtonLayout, emptyButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
