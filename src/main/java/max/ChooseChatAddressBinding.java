package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.common.frontend.MaxToolbar;
import com.cysadex.cp.DTAC_16383.R;

public final class ChooseChatAddressBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ChatSearchBarBinding searchBar;
    public final MaxToolbar toolbar;

    public ChooseChatAddressBinding(LinearLayout rootView, ChatSearchBarBinding searchBar, MaxToolbar toolbar) {
        this.rootView = rootView;
        this.searchBar = searchBar;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChooseChatAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChooseChatAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.choose_chat_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChooseChatAddressBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.search_bar;
            View searchBarView = ViewBindings.findChildViewById(rootView, id);
            if (searchBarView == null) {
                break missingId;
            }
            ChatSearchBarBinding searchBar = ChatSearchBarBinding.bind(searchBarView);
            id = R.id.toolbar;
            MaxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            return new ChooseChatAddressBinding((LinearLayout) rootView, searchBar, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
