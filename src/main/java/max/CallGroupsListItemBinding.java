package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.settings.frontend.SettingsView;
import com.cysadex.settings.frontend.SwitchSettingsView;

public final class CallGroupsListItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final SettingsView mlhgMembers;
    public final SwitchSettingsView mlhgNameTitle;

    public CallGroupsListItemBinding(LinearLayout rootView, SettingsView mlhgMembers, SwitchSettingsView mlhgNameTitle) {
        this.rootView = rootView;
        this.mlhgMembers = mlhgMembers;
        this.mlhgNameTitle = mlhgNameTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CallGroupsListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CallGroupsListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.call_groups_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CallGroupsListItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.mlhgMembers;
            SettingsView mlhgMembers = ViewBindings.findChildViewById(rootView, id);
            if (mlhgMembers == null) {
                break missingId;
            }
            id = R.id.mlhgNameTitle;
            SwitchSettingsView mlhgNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (mlhgNameTitle == null) {
                break missingId;
            }
            return new CallGroupsListItemBinding((LinearLayout) rootView, mlhgMembers, mlhgNameTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
