package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class RatingActivityBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView title;
    public final TextView body3;
    public final ImageButton closeButton;
    public final Button submitButton;
    public final LinearLayout ratingFragmentContainer;

    public RatingActivityBinding(LinearLayout rootView, TextView title, TextView body3, ImageButton closeButton,
            Button submitButton, LinearLayout ratingFragmentContainer) {
        this.rootView = rootView;
        this.title = title;
        this.body3 = body3;
        this.closeButton = closeButton;
        this.submitButton = submitButton;
        this.ratingFragmentContainer = ratingFragmentContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RatingActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RatingActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rating_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RatingActivityBinding bind(View rootView) {
        int id = R.id.rating_title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.rating_body_3;
            TextView body3 = ViewBindings.findChildViewById(rootView, id);
            if (body3 != null) {
                id = R.id.rating_close_button;
                ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
                if (closeButton != null) {
                    id = R.id.rating_submit_button;
                    Button submitButton = ViewBindings.findChildViewById(rootView, id);
                    if (submitButton != null) {
                        id = R.id.rating_fragment_container;
                        LinearLayout container = ViewBindings.findChildViewById(rootView, id);
                        if (container != null) {
                            return new RatingActivityBinding((LinearLayout) rootView, title, body3, closeButton,
                                    submitButton, container);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
