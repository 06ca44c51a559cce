package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class StandaloneMeetingBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final Toolbar toolbar;

    /** Holds the meetings fragment. */
    public final FrameLayout fragmentHolder;

    public StandaloneMeetingBinding(LinearLayout rootView, Toolbar toolbar, FrameLayout fragmentHolder) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.fragmentHolder = fragmentHolder;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static StandaloneMeetingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StandaloneMeetingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.standalone_meeting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StandaloneMeetingBinding bind(View rootView) {
        int id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.fragmentHolder;
            FrameLayout fragmentHolder = ViewBindings.findChildViewById(rootView, id);
            if (fragmentHolder != null) {
                return new StandaloneMeetingBinding((LinearLayout) rootView, toolbar, fragmentHolder);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
