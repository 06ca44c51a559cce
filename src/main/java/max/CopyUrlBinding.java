package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.cysadex.cp.DTAC_16383.R;

/** Views of the meeting invite screen's tab for people outside IM (copy_url.xml). */
public final class CopyUrlBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView inviteOthersText;
    /** Copies the meeting link. */
    public final MaterialButton primaryButton;
    /** Sends the invitation by email. */
    public final MaterialButton secondaryButton;

    public CopyUrlBinding(LinearLayout rootView, TextView inviteOthersText, MaterialButton primaryButton, MaterialButton secondaryButton) {
        this.rootView = rootView;
        this.inviteOthersText = inviteOthersText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CopyUrlBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.copy_url, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CopyUrlBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.invite_others_text;
            TextView inviteOthersText = ViewBindings.findChildViewById(rootView, id);
            if (inviteOthersText == null) {
                break missingId;
            }
            id = R.id.primary_button;
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = R.id.secondary_button;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            return new CopyUrlBinding((LinearLayout) rootView, inviteOthersText, primaryButton, secondaryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
