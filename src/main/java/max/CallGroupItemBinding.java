package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.settings.frontend.SwitchSettingsView;

public final class CallGroupItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final SwitchSettingsView switchView;

    public CallGroupItemBinding(LinearLayout rootView, SwitchSettingsView switchView) {
        this.rootView = rootView;
        this.switchView = switchView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CallGroupItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CallGroupItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.call_group_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CallGroupItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.switch_view;
            SwitchSettingsView switchView = ViewBindings.findChildViewById(rootView, id);
            if (switchView == null) {
                break missingId;
            }
            return new CallGroupItemBinding((LinearLayout) rootView, switchView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
