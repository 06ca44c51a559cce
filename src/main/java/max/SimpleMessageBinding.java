package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class SimpleMessageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView message;
    public final Group spinner;
    public final TextView tapToDismiss;

    public SimpleMessageBinding(ConstraintLayout rootView, TextView message, Group spinner, TextView tapToDismiss) {
        this.rootView = rootView;
        this.message = message;
        this.spinner = spinner;
        this.tapToDismiss = tapToDismiss;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SimpleMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SimpleMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.overlay_message_simple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SimpleMessageBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.overlay_message_simple_text;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }
            id = R.id.overlay_message_spinner_group;
            Group spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }
            id = R.id.tap_to_dismiss_text;
            TextView tapToDismiss = ViewBindings.findChildViewById(rootView, id);
            if (tapToDismiss == null) {
                break missingId;
            }
            return new SimpleMessageBinding((ConstraintLayout) rootView, message, spinner, tapToDismiss);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
