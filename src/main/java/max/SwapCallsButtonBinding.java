package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class SwapCallsButtonBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button swapButton;

    public SwapCallsButtonBinding(LinearLayout rootView, Button swapButton) {
        this.rootView = rootView;
        this.swapButton = swapButton;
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
            id = R.id.swap_button;
            Button swapButton = ViewBindings.findChildViewById(rootView, id);
            if (swapButton == null) {
                break missingId;
            }
            return new SwapCallsButtonBinding((LinearLayout) rootView, swapButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
