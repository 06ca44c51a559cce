/*
 * A view binding for a layout whose ConstraintLayout root holds button, description, header image
 * and steps containers. inflate inflates the layout, optionally adds it to a parent, and hands the
 * root to bind. bind looks up each child by id in a fixed order and stops at the first missing
 * one. It then throws a NullPointerException naming that id's resource.
 */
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

public final class HeaderLayoutBinding implements ViewBinding {
    public final LinearLayout buttonContainer;
    public final LinearLayout descriptionContainer;
    public final FrameLayout headerImageContainer;
    public final LinearLayout stepsContainer;
    public final ConstraintLayout root;

    public HeaderLayoutBinding(ConstraintLayout rootView, LinearLayout buttonContainer, LinearLayout descriptionContainer,
                               FrameLayout headerImageContainer, LinearLayout stepsContainer) {
        this.root = rootView;
        this.buttonContainer = buttonContainer;
        this.descriptionContainer = descriptionContainer;
        this.headerImageContainer = headerImageContainer;
        this.stepsContainer = stepsContainer;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static HeaderLayoutBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    public static HeaderLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false and attaches the root below instead; attachToParent with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.teams_education_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HeaderLayoutBinding bind(View rootView) {
        int id;
        // id always holds the id looked up most recently, so after a break it names the missing
        // view.
        missingId: {
            id = R.id.buttonContainer;
            LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }
            id = R.id.descriptionContainer;
            LinearLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
            if (descriptionContainer == null) {
                break missingId;
            }
            id = R.id.headerImageContainer;
            FrameLayout headerImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerImageContainer == null) {
                break missingId;
            }
            id = R.id.stepsContainer;
            LinearLayout stepsContainer = ViewBindings.findChildViewById(rootView, id);
            if (stepsContainer == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so any other root type throws
            // ClassCastException.
            return new HeaderLayoutBinding((ConstraintLayout) rootView, buttonContainer, descriptionContainer, headerImageContainer, stepsContainer);
        }
        // Turns the missing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
