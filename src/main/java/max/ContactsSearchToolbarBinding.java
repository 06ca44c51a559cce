package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.cysadex.cp.DTAC_16383.R;

/**
 * The contacts search bar of the main screen: a back button and the search field.
 */
public final class ContactsSearchToolbarBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageButton searchBackButton;
    public final TextInputEditText searchEditText;

    public ContactsSearchToolbarBinding(LinearLayout rootView, ImageButton searchBackButton, TextInputEditText searchEditText) {
        this.rootView = rootView;
        this.searchBackButton = searchBackButton;
        this.searchEditText = searchEditText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ContactsSearchToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContactsSearchToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.contacts_search_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContactsSearchToolbarBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.search_back_button;
            ImageButton searchBackButton = ViewBindings.findChildViewById(rootView, id);
            if (searchBackButton == null) {
                break missingId;
            }
            id = R.id.search_edit_text;
            TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }
            return new ContactsSearchToolbarBinding((LinearLayout) rootView, searchBackButton, searchEditText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
