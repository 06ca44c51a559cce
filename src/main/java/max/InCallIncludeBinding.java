package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class InCallIncludeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout callStatusBar;

    public InCallIncludeBinding(LinearLayout rootView, LinearLayout callStatusBar) {
        this.rootView = rootView;
        this.callStatusBar = callStatusBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InCallIncludeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InCallIncludeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.in_call_include, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InCallIncludeBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.call_status_bar;
            LinearLayout callStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (callStatusBar == null) {
                break missingId;
            }
            return new InCallIncludeBinding((LinearLayout) rootView, callStatusBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
