package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class ContactInfoBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView contactName;
    public final TextView contactNumber;

    public ContactInfoBinding(LinearLayout rootView, TextView contactName, TextView contactNumber) {
        this.rootView = rootView;
        this.contactName = contactName;
        this.contactNumber = contactNumber;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ContactInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContactInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.contact_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContactInfoBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.contact_name;
            TextView contactName = ViewBindings.findChildViewById(rootView, id);
            if (contactName == null) {
                break missingId;
            }
            id = R.id.contact_number;
            TextView contactNumber = ViewBindings.findChildViewById(rootView, id);
            if (contactNumber == null) {
                break missingId;
            }
            return new ContactInfoBinding((LinearLayout) rootView, contactName, contactNumber);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
