package max;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

/**
 * View binding for the header layout. It holds the containers, and getRoot returns the
 * ConstraintLayout root.
 */
public final class HeaderLayoutBinding implements ViewBinding {
    public final LinearLayout buttonContainer;
    public final LinearLayout contentContainer;
    public final FrameLayout descriptionContainer;
    public final LinearLayout headerImageContainer;
    public final ConstraintLayout root;

    public HeaderLayoutBinding(ConstraintLayout rootView, LinearLayout buttonContainer, LinearLayout contentContainer, FrameLayout descriptionContainer,
                               LinearLayout headerImageContainer) {
        this.root = rootView;
        this.buttonContainer = buttonContainer;
        this.contentContainer = contentContainer;
        this.descriptionContainer = descriptionContainer;
        this.headerImageContainer = headerImageContainer;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static HeaderLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HeaderLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.teams_education_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HeaderLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.buttonContainer;
            LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }
            id = R.id.contentContainer;
            LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }
            id = R.id.descriptionContainer;
            FrameLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
            if (descriptionContainer == null) {
                break missingId;
            }
            id = R.id.headerImageContainer;
            LinearLayout headerImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerImageContainer == null) {
                break missingId;
            }
            return new HeaderLayoutBinding((ConstraintLayout) rootView, buttonContainer, contentContainer, descriptionContainer, headerImageContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
