package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class CallEventToastBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView toastIcon;
    public final TextView toastText;
    public final LinearLayout toastRoot;

    public CallEventToastBinding(LinearLayout rootView, ImageView toastIcon, TextView toastText) {
        this.rootView = rootView;
        this.toastRoot = rootView;
        this.toastIcon = toastIcon;
        this.toastText = toastText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CallEventToastBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CallEventToastBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.call_event_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CallEventToastBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.toast_icon;
            ImageView toastIcon = ViewBindings.findChildViewById(rootView, id);
            if (toastIcon == null) {
                break missingId;
            }
            id = R.id.toast_text;
            TextView toastText = ViewBindings.findChildViewById(rootView, id);
            if (toastText == null) {
                break missingId;
            }
            return new CallEventToastBinding((LinearLayout) rootView, toastIcon, toastText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
