package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class SenderInitialsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout initialsFrame;
    public final TextView initialsText;

    public SenderInitialsBinding(LinearLayout rootView, FrameLayout initialsFrame, TextView initialsText) {
        this.rootView = rootView;
        this.initialsFrame = initialsFrame;
        this.initialsText = initialsText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SenderInitialsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SenderInitialsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sender_initials, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SenderInitialsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.initials_frame;
            FrameLayout initialsFrame = ViewBindings.findChildViewById(rootView, id);
            if (initialsFrame == null) {
                break missingId;
            }
            id = R.id.initials_text;
            TextView initialsText = ViewBindings.findChildViewById(rootView, id);
            if (initialsText == null) {
                break missingId;
            }
            return new SenderInitialsBinding((LinearLayout) rootView, initialsFrame, initialsText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
