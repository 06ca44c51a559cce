package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.common.frontend.MaxToolbar;
import com.cysadex.cp.DTAC_16383.R;

public final class CallManagerInfoBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaxToolbar toolbar;
    public final TextView text;

    public CallManagerInfoBinding(LinearLayout rootView, MaxToolbar toolbar, TextView text) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.text = text;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CallManagerInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CallManagerInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.call_manager_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CallManagerInfoBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            MaxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            return new CallManagerInfoBinding((LinearLayout) rootView, toolbar, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
