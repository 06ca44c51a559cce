package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class ChatAddressRowBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView addressText;

    public ChatAddressRowBinding(LinearLayout rootView, TextView addressText) {
        this.rootView = rootView;
        this.addressText = addressText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChatAddressRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChatAddressRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_address_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChatAddressRowBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.address_text;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }
            return new ChatAddressRowBinding((LinearLayout) rootView, addressText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
