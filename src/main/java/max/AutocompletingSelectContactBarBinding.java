package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.im.frontend.ContactsEntryTextView;

public final class AutocompletingSelectContactBarBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ContactsEntryTextView autocompleteContainer;
    public final ImageButton contactEntryBox;
    /** The number of suggestions for the typed text (io.sentry.android.core.k). */
    public final TextView resultsText;

    public AutocompletingSelectContactBarBinding(LinearLayout rootView, ContactsEntryTextView autocompleteContainer, ImageButton contactEntryBox, TextView resultsText) {
        this.rootView = rootView;
        this.autocompleteContainer = autocompleteContainer;
        this.contactEntryBox = contactEntryBox;
        this.resultsText = resultsText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AutocompletingSelectContactBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AutocompletingSelectContactBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.autocompleting_select_contact_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AutocompletingSelectContactBarBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.autocomplete_container;
            ContactsEntryTextView autocompleteContainer = ViewBindings.findChildViewById(rootView, id);
            if (autocompleteContainer == null) {
                break missingId;
            }
            id = R.id.contactEntryBox;
            ImageButton contactEntryBox = ViewBindings.findChildViewById(rootView, id);
            if (contactEntryBox == null) {
                break missingId;
            }
            id = R.id.results_text;
            TextView resultsText = ViewBindings.findChildViewById(rootView, id);
            if (resultsText == null) {
                break missingId;
            }
            return new AutocompletingSelectContactBarBinding((LinearLayout) rootView, autocompleteContainer, contactEntryBox, resultsText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
