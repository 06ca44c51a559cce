package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class SwapCallsButtonBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView avatar;
    public final TextView initials;
    public final Button swapButton;
    public final Button switchButton;

    public SwapCallsButtonBinding(LinearLayout rootView, ImageView avatar, TextView initials, Button swapButton, Button switchButton) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.initials = initials;
        this.swapButton = swapButton;
        this.switchButton = switchButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SwapCallsButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SwapCallsButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.swap_calls_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SwapCallsButtonBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.swap_avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.swap_initials;
            TextView initials = ViewBindings.findChildViewById(rootView, id);
            if (initials == null) {
                break missingId;
            }
            id = R.id.swap_button;
            Button swapButton = ViewBindings.findChildViewById(rootView, id);
            if (swapButton == null) {
                break missingId;
            }
            id = R.id.switch_button;
            Button switchButton = ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }
            return new SwapCallsButtonBinding((LinearLayout) rootView, avatar, initials, swapButton, switchButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
