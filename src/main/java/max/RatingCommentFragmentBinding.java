package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.rating.frontend.RatingCommentEditText;

public final class RatingCommentFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView rating_comment_title;
    public final RatingCommentEditText rating_comment_edit;

    public RatingCommentFragmentBinding(LinearLayout rootView, TextView title, RatingCommentEditText edit) {
        this.rootView = rootView;
        this.rating_comment_title = title;
        this.rating_comment_edit = edit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RatingCommentFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RatingCommentFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rating_comment_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RatingCommentFragmentBinding bind(View rootView) {
        int id = R.id.rating_comment_title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.rating_comment_edit;
            RatingCommentEditText edit = ViewBindings.findChildViewById(rootView, id);
            if (edit != null) {
                return new RatingCommentFragmentBinding((LinearLayout) rootView, title, edit);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
