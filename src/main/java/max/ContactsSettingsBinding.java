package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import com.cysadex.common.frontend.TextAndCheckboxView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class ContactsSettingsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextAndCheckboxView numbersOnlyRow;
    /** The same row under the name the fragment uses. */
    public final TextAndCheckboxView onlyShowWithNumbers;
    public final ProgressBar loadingSpinner;
    public final LinearLayout content;
    public final LinearLayout accountsList;

    public ContactsSettingsBinding(LinearLayout rootView, TextAndCheckboxView numbersOnlyRow, ProgressBar loadingSpinner,
                                   LinearLayout content, LinearLayout accountsList) {
        this.rootView = rootView;
        this.numbersOnlyRow = numbersOnlyRow;
        this.onlyShowWithNumbers = numbersOnlyRow;
        this.loadingSpinner = loadingSpinner;
        this.content = content;
        this.accountsList = accountsList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ContactsSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContactsSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.contacts_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContactsSettingsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.numbers_only_row;
            TextAndCheckboxView numbersOnlyRow = ViewBindings.findChildViewById(rootView, id);
            if (numbersOnlyRow == null) {
                break missingId;
            }
            id = R.id.loading_spinner;
            ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
            if (loadingSpinner == null) {
                break missingId;
            }
            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.accounts_list;
            LinearLayout accountsList = ViewBindings.findChildViewById(rootView, id);
            if (accountsList == null) {
                break missingId;
            }
            return new ContactsSettingsBinding((LinearLayout) rootView, numbersOnlyRow, loadingSpinner, content, accountsList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
