package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysadex.cp.DTAC_16383.R;

/** Binding of im_log_group_item_table_entry, a group chat notice (joined, left, subject). */
public final class GroupNotificationBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView chatItemText;

    public GroupNotificationBinding(LinearLayout rootView, TextView chatItemText) {
        this.rootView = rootView;
        this.chatItemText = chatItemText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static GroupNotificationBinding bind(View rootView) {
        TextView chatItemText = ViewBindings.findChildViewById(rootView, R.id.chat_item_text);
        if (chatItemText != null) {
            return new GroupNotificationBinding((LinearLayout) rootView, chatItemText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.chat_item_text)));
    }

    public static GroupNotificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GroupNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.im_log_group_item_table_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
