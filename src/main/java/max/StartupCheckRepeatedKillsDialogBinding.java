package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class StartupCheckRepeatedKillsDialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView startupCheckRepeatedKillsExplanation;

    public StartupCheckRepeatedKillsDialogBinding(LinearLayout rootView, TextView startupCheckRepeatedKillsExplanation) {
        this.rootView = rootView;
        this.startupCheckRepeatedKillsExplanation = startupCheckRepeatedKillsExplanation;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static StartupCheckRepeatedKillsDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StartupCheckRepeatedKillsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.startup_check_repeated_kills_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StartupCheckRepeatedKillsDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.startup_check_repeated_kills_explanation;
            TextView startupCheckRepeatedKillsExplanation = ViewBindings.findChildViewById(rootView, id);
            if (startupCheckRepeatedKillsExplanation == null) {
                break missingId;
            }
            return new StartupCheckRepeatedKillsDialogBinding((LinearLayout) rootView, startupCheckRepeatedKillsExplanation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
