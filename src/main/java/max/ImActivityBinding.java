package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class ImActivityBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView leftConversationText;

    public ImActivityBinding(RelativeLayout rootView, TextView leftConversationText) {
        this.rootView = rootView;
        this.leftConversationText = leftConversationText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ImActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.im_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImActivityBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.leftConversationText;
            TextView leftConversationText = ViewBindings.findChildViewById(rootView, id);
            if (leftConversationText == null) {
                break missingId;
            }
            return new ImActivityBinding((RelativeLayout) rootView, leftConversationText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
