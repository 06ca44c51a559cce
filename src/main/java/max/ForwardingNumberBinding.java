package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class ForwardingNumberBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView summary;
    public final TextView title;

    public ForwardingNumberBinding(RelativeLayout rootView, TextView summary, TextView title) {
        this.rootView = rootView;
        this.summary = summary;
        this.title = title;
    }

    /** The summary label, which shows the forwarding number. */
    public TextView getNumberText() {
        return summary;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ForwardingNumberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ForwardingNumberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.call_manager_forwarding_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ForwardingNumberBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.forwarding_number_summary;
            TextView summary = ViewBindings.findChildViewById(rootView, id);
            if (summary == null) {
                break missingId;
            }
            id = R.id.forwarding_number_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            return new ForwardingNumberBinding((RelativeLayout) rootView, summary, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
