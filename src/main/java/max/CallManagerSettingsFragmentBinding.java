package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class CallManagerSettingsFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CallManagerButton callManagerButton;
    public final TextView callManagerName;

    public CallManagerSettingsFragmentBinding(LinearLayout rootView, CallManagerButton callManagerButton, TextView callManagerName) {
        this.rootView = rootView;
        this.callManagerButton = callManagerButton;
        this.callManagerName = callManagerName;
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
            CallManagerButton callManagerButton = ViewBindings.findChildViewById(rootView, id);
            if (callManagerButton == null) {
                break missingId;
            }
            id = R.id.call_manager_name;
            TextView callManagerName = ViewBindings.findChildViewById(rootView, id);
            if (callManagerName == null) {
                break missingId;
            }
            return new CallManagerSettingsFragmentBinding((LinearLayout) rootView, callManagerButton, callManagerName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
