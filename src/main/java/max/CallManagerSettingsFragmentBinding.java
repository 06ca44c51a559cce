package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class CallManagerSettingsFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button callManagerButton;

    public CallManagerSettingsFragmentBinding(LinearLayout rootView, Button callManagerButton) {
        this.rootView = rootView;
        this.callManagerButton = callManagerButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CallManagerSettingsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CallManagerSettingsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.call_manager_settings_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CallManagerSettingsFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.call_manager_button;
            Button callManagerButton = ViewBindings.findChildViewById(rootView, id);
            if (callManagerButton == null) {
                break missingId;
            }
            return new CallManagerSettingsFragmentBinding((LinearLayout) rootView, callManagerButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
