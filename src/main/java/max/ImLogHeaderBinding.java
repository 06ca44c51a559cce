package max;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

/**
 * The conversation header (im_log_header): the contact's name, presence icon and status text.
 */
public final class ImLogHeaderBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView name;
    public final ImageView presenceIcon;
    public final TextView status;

    public ImLogHeaderBinding(LinearLayout rootView, TextView name, ImageView presenceIcon, TextView status) {
        this.rootView = rootView;
        this.name = name;
        this.presenceIcon = presenceIcon;
        this.status = status;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ImLogHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.presence_icon;
            ImageView presenceIcon = ViewBindings.findChildViewById(rootView, id);
            if (presenceIcon == null) {
                break missingId;
            }
            TextView status = ViewBindings.findChildViewById(rootView, R.id.status);
            return new ImLogHeaderBinding((LinearLayout) rootView, name, presenceIcon, status);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
