package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.cysadex.cp.DTAC_16383.R;

public final class ContactsListFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppBarLayout appBar;

    public ContactsListFragmentBinding(ConstraintLayout rootView, AppBarLayout appBar) {
        this.rootView = rootView;
        this.appBar = appBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ContactsListFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContactsListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.contacts_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContactsListFragmentBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar_layout);
        if (appBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.app_bar_layout));
        }
        return new ContactsListFragmentBinding((ConstraintLayout) rootView, appBar);
    }
}
