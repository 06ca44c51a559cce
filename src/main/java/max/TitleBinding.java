package max;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysadex.cp.DTAC_16383.R;

/** View binding for a layout with a title field. */
public final class TitleBinding implements ViewBindingRoot {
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

    /**
     * The root must be a LinearLayout, or the cast fails. A missing titleField throws with that
     * view's resource name.
     */
    public static TitleBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.titleField;
            TextView titleField = (TextView) CommonUtils.findChildViewById(rootView, id);
            if (titleField != null) {
                return new TitleBinding((LinearLayout) rootView, titleField);
            }
            // Breaking out of the labelled block is the only path to the error below.
            break missingId;
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
