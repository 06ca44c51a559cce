package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class ConfirmDialogBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final CheckBox box;
    public final TextView messageText;

    public ConfirmDialogBinding(RelativeLayout rootView, CheckBox box, TextView messageText) {
        this.rootView = rootView;
        this.box = box;
        this.messageText = messageText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ConfirmDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConfirmDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.confirm_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConfirmDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.dontAskAgainCheckBox;
            CheckBox box = ViewBindings.findChildViewById(rootView, id);
            if (box == null) {
                break missingId;
            }
            id = R.id.editText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            return new ConfirmDialogBinding((RelativeLayout) rootView, box, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
