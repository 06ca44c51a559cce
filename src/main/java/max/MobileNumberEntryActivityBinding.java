package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class MobileNumberEntryActivityBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button continueButton;
    public final EditText mobileNumberEditText;

    public MobileNumberEntryActivityBinding(LinearLayout rootView, Button continueButton, EditText mobileNumberEditText) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.mobileNumberEditText = mobileNumberEditText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MobileNumberEntryActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MobileNumberEntryActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mobile_number_entry_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MobileNumberEntryActivityBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.continueButton;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }
            id = R.id.mobile_number_edit_text;
            EditText mobileNumberEditText = ViewBindings.findChildViewById(rootView, id);
            if (mobileNumberEditText == null) {
                break missingId;
            }
            return new MobileNumberEntryActivityBinding((LinearLayout) rootView, continueButton, mobileNumberEditText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
