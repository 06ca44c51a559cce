package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class InCallDtmfBtnBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView dialerButtonNumber;
    public final TextView dialerButtonText;

    public InCallDtmfBtnBinding(LinearLayout rootView, TextView dialerButtonNumber, TextView dialerButtonText) {
        this.rootView = rootView;
        this.dialerButtonNumber = dialerButtonNumber;
        this.dialerButtonText = dialerButtonText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InCallDtmfBtnBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InCallDtmfBtnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.in_call_dtmf_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InCallDtmfBtnBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.dialer_button_number;
            TextView dialerButtonNumber = ViewBindings.findChildViewById(rootView, id);
            if (dialerButtonNumber == null) {
                break missingId;
            }
            id = R.id.dialer_button_text;
            TextView dialerButtonText = ViewBindings.findChildViewById(rootView, id);
            if (dialerButtonText == null) {
                break missingId;
            }
            return new InCallDtmfBtnBinding((LinearLayout) rootView, dialerButtonNumber, dialerButtonText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
