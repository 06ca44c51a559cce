package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class RatingStarsFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView questionText;
    public final RatingBar ratingBar;

    public RatingStarsFragmentBinding(LinearLayout rootView, TextView questionText, RatingBar ratingBar) {
        this.rootView = rootView;
        this.questionText = questionText;
        this.ratingBar = ratingBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RatingStarsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RatingStarsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rating_stars_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RatingStarsFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.question_text;
            TextView questionText = ViewBindings.findChildViewById(rootView, id);
            if (questionText == null) {
                break missingId;
            }
            id = R.id.rating_bar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }
            return new RatingStarsFragmentBinding((LinearLayout) rootView, questionText, ratingBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
