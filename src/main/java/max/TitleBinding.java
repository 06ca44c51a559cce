/*
 * Binds the title layout, whose root must be a LinearLayout holding a TextView with id titleField.
 * The inflate methods always end in bind, which finds the child and builds the holder, or throws
 * if the child is missing.
 */
package max;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysadex.cp.DTAC_16383.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/** View binding for a layout with a title field. */
public final class TitleBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView titleField;

    public TitleBinding(LinearLayout rootView, TextView titleField) {
        this.rootView = rootView;
        this.titleField = titleField;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static TitleBinding bind(View rootView) {
        int id;
        // The labelled block returns as soon as the child is found. Only the missing case falls
        // through to the exception below.
        missingId: {
            id = R.id.titleField;
            TextView titleField = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleField != null) {
                // The cast throws ClassCastException if the given root is not a LinearLayout.
                return new TitleBinding((LinearLayout) rootView, titleField);
            }
            break missingId;
        }
        // The resource name is looked up so the error message names the missing view.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TitleBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static TitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params but not attached here. It is added afterwards only
        // on request, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
