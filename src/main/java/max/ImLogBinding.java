package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.common.frontend.MaxToolbar;
import com.cysadex.cp.DTAC_16383.R;

public final class ImLogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImLogHeaderBinding header;
    public final MaxToolbar toolbar;

    public ImLogBinding(LinearLayout rootView, ImLogHeaderBinding header, MaxToolbar toolbar) {
        this.rootView = rootView;
        this.header = header;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ImLogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImLogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.im_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImLogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            ImLogHeaderBinding binding_header = ImLogHeaderBinding.bind(header);
            id = R.id.toolbar;
            MaxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            return new ImLogBinding((LinearLayout) rootView, binding_header, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
