package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

/** A row whose title the ECM screen greys (the forward-on-no-answer row, found in the screen's root). */
public final class EcmRowBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final TextView title;

    public EcmRowBinding(ViewGroup rootView, TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }

    public static EcmRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EcmRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ecm_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EcmRowBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            return new EcmRowBinding((ViewGroup) rootView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
