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
 * The search bar of the choose-chat-address screen: a back button and the search field.
 */
public final class ChatSearchBarBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageButton backButton;
    public final LinearLayout searchContainer;
    public final TextInputEditText searchInput;

    public ChatSearchBarBinding(LinearLayout rootView, ImageButton backButton, LinearLayout searchContainer, TextInputEditText searchInput) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.searchContainer = searchContainer;
        this.searchInput = searchInput;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChatSearchBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChatSearchBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_search_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChatSearchBarBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            LinearLayout searchContainer = (LinearLayout) rootView;
            id = R.id.search_input;
            TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            return new ChatSearchBarBinding((LinearLayout) rootView, backButton, searchContainer, searchInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
