package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class AnswerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView answerHandle;
    public final View track;

    public AnswerBinding(LinearLayout rootView, ImageView answerHandle, View track) {
        this.rootView = rootView;
        this.answerHandle = answerHandle;
        this.track = track;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AnswerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AnswerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, true);
    }

    public static AnswerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AnswerBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.answer_handle;
            ImageView answerHandle = ViewBindings.findChildViewById(rootView, id);
            if (answerHandle == null) {
                break missingId;
            }
            id = R.id.track;
            View track = ViewBindings.findChildViewById(rootView, id);
            if (track == null) {
                break missingId;
            }
            return new AnswerBinding((LinearLayout) rootView, answerHandle, track);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
