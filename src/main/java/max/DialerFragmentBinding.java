package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class DialerFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View buttons;
    public final Button callButton;
    public final Button deleteButton;
    public final LinearLayout dialerView;

    public DialerFragmentBinding(LinearLayout rootView, View buttons, Button callButton, Button deleteButton, LinearLayout dialerView) {
        this.rootView = rootView;
        this.buttons = buttons;
        this.callButton = callButton;
        this.deleteButton = deleteButton;
        this.dialerView = dialerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialerFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialerFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialer_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialerFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.buttons;
            View buttons = ViewBindings.findChildViewById(rootView, id);
            if (buttons == null) {
                break missingId;
            }
            id = R.id.callButton;
            Button callButton = ViewBindings.findChildViewById(rootView, id);
            if (callButton == null) {
                break missingId;
            }
            id = R.id.deleteButton;
            Button deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }
            id = R.id.dialerView;
            LinearLayout dialerView = ViewBindings.findChildViewById(rootView, id);
            if (dialerView == null) {
                break missingId;
            }
            return new DialerFragmentBinding((LinearLayout) rootView, buttons, callButton, deleteButton, dialerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
