package max;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

/** Holds the views of one my_phones_row: the clickable row with its label and number. */
public final class PhoneRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout row;
    public final TextView label;
    public final TextView number;

    public PhoneRowBinding(LinearLayout root, LinearLayout row, TextView label, TextView number) {
        this.root = root;
        this.row = row;
        this.label = label;
        this.number = number;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static PhoneRowBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.phone_row;
            LinearLayout row = ViewBindings.findChildViewById(rootView, id);
            if (row == null) {
                break missingId;
            }
            id = R.id.phone_label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            id = R.id.phone_number;
            TextView number = ViewBindings.findChildViewById(rootView, id);
            if (number == null) {
                break missingId;
            }
            return new PhoneRowBinding((LinearLayout) rootView, row, label, number);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
