package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;
import com.google.android.material.button.MaterialButton;

public final class EmergencyCallingActivityBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton requestPermissionButton;

    public EmergencyCallingActivityBinding(ConstraintLayout rootView, MaterialButton requestPermissionButton) {
        this.rootView = rootView;
        this.requestPermissionButton = requestPermissionButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EmergencyCallingActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EmergencyCallingActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.emergency_calling_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmergencyCallingActivityBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.requestPermissionButton;
            MaterialButton requestPermissionButton = ViewBindings.findChildViewById(rootView, id);
            if (requestPermissionButton == null) {
                break missingId;
            }
            return new EmergencyCallingActivityBinding((ConstraintLayout) rootView, requestPermissionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
