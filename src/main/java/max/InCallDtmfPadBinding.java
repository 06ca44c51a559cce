package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class InCallDtmfPadBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText dialedNumberView;

    public InCallDtmfPadBinding(LinearLayout rootView, EditText dialedNumberView) {
        this.rootView = rootView;
        this.dialedNumberView = dialedNumberView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InCallDtmfPadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InCallDtmfPadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.in_call_dtmf_pad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InCallDtmfPadBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.dialed_number_view;
            EditText dialedNumberView = ViewBindings.findChildViewById(rootView, id);
            if (dialedNumberView == null) {
                break missingId;
            }
            return new InCallDtmfPadBinding((LinearLayout) rootView, dialedNumberView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
