package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class AutocompletingSelectContactBarBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView autocompleteContainer;

    public AutocompletingSelectContactBarBinding(LinearLayout rootView, TextView autocompleteContainer) {
        this.rootView = rootView;
        this.autocompleteContainer = autocompleteContainer;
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
            TextView autocompleteContainer = ViewBindings.findChildViewById(rootView, id);
            if (autocompleteContainer == null) {
                break missingId;
            }
            return new AutocompletingSelectContactBarBinding((LinearLayout) rootView, autocompleteContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
