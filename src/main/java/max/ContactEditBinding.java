package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysadex.common.frontend.MaxToolbar;
import com.cysadex.cp.DTAC_16383.R;

/**
 * View binding for the contact edit form (contact_edit_activity): the toolbar, the name,
 * number and organization inputs and the container of the phone and email rows.
 */
public final class ContactEditBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaxToolbar toolbar;
    public final EditText firstNameInput;
    public final EditText lastNameInput;
    public final EditText numberInput;
    public final EditText organizationInput;
    public final LinearLayout entriesContainer;

    public ContactEditBinding(LinearLayout rootView, MaxToolbar toolbar, EditText firstNameInput, EditText lastNameInput,
            EditText numberInput, EditText organizationInput, LinearLayout entriesContainer) {
        this.root = rootView;
        this.toolbar = toolbar;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.numberInput = numberInput;
        this.organizationInput = organizationInput;
        this.entriesContainer = entriesContainer;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /** Throws naming the first required view that the layout lacks. */
    public static ContactEditBinding bind(View rootView) {
        int[] ids = {R.id.toolbar, R.id.first_name_field, R.id.last_name_field, R.id.number_field,
                R.id.organization_field, R.id.contact_edit_entries};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new ContactEditBinding((LinearLayout) rootView, (MaxToolbar) views[0], (EditText) views[1], (EditText) views[2],
                (EditText) views[3], (EditText) views[4], (LinearLayout) views[5]);
    }

    public static ContactEditBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.contact_edit_activity, null, false));
    }
}
