/*
 * Binds the views of the contacts search layout into typed fields and fails fast when a required
 * child is absent. inflate builds the layout and hands its root to bind, which looks up each child
 * by ID in turn.
 */
package max;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.im.frontend.ContactsEntryTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class ContactsSearchBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ContactsEntryTextView contactEntryBox;
    public final ImageButton pickContactButton;
    public final TextView searchContactResultScreenReaderDelegate;

    public ContactsSearchBinding(FrameLayout frameLayout, ContactsEntryTextView contactsEntryTextView, ImageButton imageButton, TextView textView) {
        this.rootView = frameLayout;
        this.contactEntryBox = contactsEntryTextView;
        this.pickContactButton = imageButton;
        this.searchContactResultScreenReaderDelegate = textView;
    }

    public static ContactsSearchBinding bind(View view) {
        // i always holds the ID being looked up, so the final error names the first child that was
        // missing.
        int i = R.id.autocomplete_container;
        // The autocomplete container is only checked for presence; it is not kept in a field.
        if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.autocomplete_container)) != null) {
            i = R.id.contactEntryBox;
            ContactsEntryTextView contactsEntryTextView = (ContactsEntryTextView) ViewBindings.findChildViewById(view, R.id.contactEntryBox);
            if (contactsEntryTextView != null) {
                i = R.id.pickContactButton;
                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.pickContactButton);
                if (imageButton != null) {
                    i = R.id.searchContactResultScreenReaderDelegate;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.searchContactResultScreenReaderDelegate);
                    if (textView != null) {
                        // The root passed in must itself be a FrameLayout, or the cast throws.
                        return new ContactsSearchBinding((FrameLayout) view, contactsEntryTextView, imageButton, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ContactsSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached and added afterwards only when attachToParent is true, so
     * parent must be non-null in that case. The one-argument overload passes no parent and never
     * attaches.
     */
    public static ContactsSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.contacts_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
