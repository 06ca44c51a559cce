package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.cysadex.contacts.frontend.HeadingTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class SettingsHeaderViewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final HeadingTextView settingsHeaderViewTitle;

    public SettingsHeaderViewBinding(LinearLayout rootView, HeadingTextView settingsHeaderViewTitle) {
        this.rootView = rootView;
        this.settingsHeaderViewTitle = settingsHeaderViewTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SettingsHeaderViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingsHeaderViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings_header_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingsHeaderViewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.settings_header_view_title;
            HeadingTextView settingsHeaderViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (settingsHeaderViewTitle == null) {
                break missingId;
            }
            return new SettingsHeaderViewBinding((LinearLayout) rootView, settingsHeaderViewTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
