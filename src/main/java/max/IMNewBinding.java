package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.common.frontend.MaxToolbar;
import com.cysadex.cp.DTAC_16383.R;

public final class IMNewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaxToolbar toolbar;

    public IMNewBinding(LinearLayout rootView, MaxToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static IMNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IMNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.imnew, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IMNewBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        MaxToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.toolbar)));
        }
        return new IMNewBinding((LinearLayout) rootView, toolbar);
    }
}
