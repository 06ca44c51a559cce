package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysadex.cp.DTAC_16383.R;

/** Binding of im_log_right, an outgoing message of the chat log. */
public final class ChatItemRightBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final LinearLayout chatItemBox;
    public final LinearLayout chatItemContainer;
    public final TextView chatItemText;
    public final TextView chatItemDeliveryError;
    public final LinearLayout chatItemDeliveryErrorContainer;

    public ChatItemRightBinding(RelativeLayout rootView, LinearLayout chatItemBox, LinearLayout chatItemContainer,
            TextView chatItemText, TextView chatItemDeliveryError, LinearLayout chatItemDeliveryErrorContainer) {
        this.rootView = rootView;
        this.chatItemBox = chatItemBox;
        this.chatItemContainer = chatItemContainer;
        this.chatItemText = chatItemText;
        this.chatItemDeliveryError = chatItemDeliveryError;
        this.chatItemDeliveryErrorContainer = chatItemDeliveryErrorContainer;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    public static ChatItemRightBinding bind(View rootView) {
        int id = R.id.chat_item_box;
        LinearLayout chatItemBox = ViewBindings.findChildViewById(rootView, id);
        if (chatItemBox != null) {
            id = R.id.chat_item_container;
            LinearLayout chatItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (chatItemContainer != null) {
                id = R.id.chat_item_text;
                TextView chatItemText = ViewBindings.findChildViewById(rootView, id);
                if (chatItemText != null) {
                    id = R.id.chat_item_delivery_error;
                    TextView chatItemDeliveryError = ViewBindings.findChildViewById(rootView, id);
                    if (chatItemDeliveryError != null) {
                        id = R.id.chat_item_delivery_error_container;
                        LinearLayout chatItemDeliveryErrorContainer = ViewBindings.findChildViewById(rootView, id);
                        if (chatItemDeliveryErrorContainer != null) {
                            return new ChatItemRightBinding((RelativeLayout) rootView, chatItemBox, chatItemContainer,
                                    chatItemText, chatItemDeliveryError, chatItemDeliveryErrorContainer);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ChatItemRightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChatItemRightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.im_log_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
