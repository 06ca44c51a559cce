/*
 * Binds eight child views of the ctd_call_status_activity layout into final fields so callers
 * reach them without repeated lookups. Callers either use inflate, which inflates the layout and
 * hands the new root to bind, or call bind directly on a root that is already inflated. bind looks
 * up every ID and throws before building the object if any view is absent.
 */
package max;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

/**
 * Holds the views of the CTD call status screen, fixed at construction.
 */
public final class ActiveCallBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView contactImage;

    public final TextView contactInitials;

    public final ImageView ctdImage;

    public final ImageView ctdLogo;

    public final ImageView endCallButton;

    public final TextView hideCallButton;

    public final TextView nameView;

    public final TextView statusView;

    public ActiveCallBinding(ConstraintLayout rootView, ImageView contactImage, TextView contactInitials, ImageView ctdImage, ImageView ctdLogo, ImageView endCallButton, TextView hideCallButton, TextView nameView, TextView statusView) {
        this.rootView = rootView;
        this.contactImage = contactImage;
        this.contactInitials = contactInitials;
        this.ctdImage = ctdImage;
        this.ctdLogo = ctdLogo;
        this.endCallButton = endCallButton;
        this.hideCallButton = hideCallButton;
        this.nameView = nameView;
        this.statusView = statusView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ActiveCallBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and without attaching, so the root gets no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    public static ActiveCallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is never attached during inflation and is added afterwards only when asked, so
        // with attachToParent true the parent must be non-null or addView fails.
        View root = inflater.inflate(R.layout.ctd_call_status_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActiveCallBinding bind(View rootView) {
        // The order of these IDs matches the constructor's argument order, so views[0] to views[7]
        // are cast by position below, and adding a view means changing both lists together.
        int[] ids = {R.id.contact_image, R.id.contact_initials, R.id.ctd_image, R.id.ctd_logo, R.id.end_call_button,
                R.id.hide_call_button, R.id.name_view, R.id.status_view};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Lookup stops at the first missing view, and the exception names that view's full
            // resource name.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The casts assume the root is a ConstraintLayout and each found view has the widget type
        // of its slot; any other type throws ClassCastException.
        return new ActiveCallBinding((ConstraintLayout) rootView, (ImageView) views[0], (TextView) views[1],
                (ImageView) views[2], (ImageView) views[3], (ImageView) views[4], (TextView) views[5],
                (TextView) views[6], (TextView) views[7]);
    }
}
