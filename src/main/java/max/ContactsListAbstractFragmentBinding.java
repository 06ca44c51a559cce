package max;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.opensource.common.frontend.RecyclerViewFastScroller;
import com.cysadex.util.frontend.ContextMenuRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Typed references to the views of the contacts list layout. bind fills every field, so none is
 * null once constructed.
 */
public final class ContactsListAbstractFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ContextMenuRecyclerView contactList;
    public final RecyclerViewFastScroller contactsFastScrollerView;
    public final MaterialButton contactsToDisplayButtonView;
    public final ConstraintLayout noContactsContainer;
    public final TextView noContactsTextView;
    public final LinearLayout progressContainerLayout;
    public final ContextMenuRecyclerView searchContactRecycler;
    public final TextView searchContactResultScreenReaderDelegate;
    public final RecyclerViewFastScroller searchFastScrollerView;
    public final TextView searchNoContactsText;

    public ContactsListAbstractFragmentBinding(ConstraintLayout rootView, ContextMenuRecyclerView contactList, RecyclerViewFastScroller contactsFastScrollerView, MaterialButton contactsToDisplayButtonView, ConstraintLayout noContactsContainer, TextView noContactsTextView, LinearLayout progressContainerLayout, ContextMenuRecyclerView searchContactRecycler, TextView searchContactResultScreenReaderDelegate, RecyclerViewFastScroller searchFastScrollerView, TextView searchNoContactsText) {
        this.rootView = rootView;
        this.contactList = contactList;
        this.contactsFastScrollerView = contactsFastScrollerView;
        this.contactsToDisplayButtonView = contactsToDisplayButtonView;
        this.noContactsContainer = noContactsContainer;
        this.noContactsTextView = noContactsTextView;
        this.progressContainerLayout = progressContainerLayout;
        this.searchContactRecycler = searchContactRecycler;
        this.searchContactResultScreenReaderDelegate = searchContactResultScreenReaderDelegate;
        this.searchFastScrollerView = searchFastScrollerView;
        this.searchNoContactsText = searchNoContactsText;
    }

    /**
     * Returns the same root view that was passed to bind.
     */
    @Override
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up each required view in a fixed order and stops at the first one not found. id is
     * updated before each lookup, so after a failure it names exactly the missing view. rootView
     * must itself be a ConstraintLayout, or the final cast throws ClassCastException.
     */
    public static ContactsListAbstractFragmentBinding bind(View rootView) {
        // Starts at the first lookup so that a missing contactList is reported correctly.
        int id = R.id.contactList;
        ContextMenuRecyclerView contactList = ViewBindings.findChildViewById(rootView, R.id.contactList);
        if (contactList != null) {
            id = R.id.contactsFastScrollerView;
            RecyclerViewFastScroller contactsFastScrollerView = ViewBindings.findChildViewById(rootView, R.id.contactsFastScrollerView);
            if (contactsFastScrollerView != null) {
                id = R.id.contactsToDisplayButtonView;
                MaterialButton contactsToDisplayButtonView = ViewBindings.findChildViewById(rootView, R.id.contactsToDisplayButtonView);
                if (contactsToDisplayButtonView != null) {
                    id = R.id.noContactsContainer;
                    ConstraintLayout noContactsContainer = ViewBindings.findChildViewById(rootView, R.id.noContactsContainer);
                    if (noContactsContainer != null) {
                        id = R.id.noContactsTextView;
                        TextView noContactsTextView = ViewBindings.findChildViewById(rootView, R.id.noContactsTextView);
                        if (noContactsTextView != null) {
                            id = R.id.progressContainerLayout;
                            LinearLayout progressContainerLayout = ViewBindings.findChildViewById(rootView, R.id.progressContainerLayout);
                            if (progressContainerLayout != null) {
                                id = R.id.searchContactRecycler;
                                ContextMenuRecyclerView searchContactRecycler = ViewBindings.findChildViewById(rootView, R.id.searchContactRecycler);
                                if (searchContactRecycler != null) {
                                    id = R.id.searchContactResultScreenReaderDelegate;
                                    TextView searchContactResultScreenReaderDelegate = ViewBindings.findChildViewById(rootView, R.id.searchContactResultScreenReaderDelegate);
                                    if (searchContactResultScreenReaderDelegate != null) {
                                        id = R.id.searchFastScrollerView;
                                        RecyclerViewFastScroller searchFastScrollerView = ViewBindings.findChildViewById(rootView, R.id.searchFastScrollerView);
                                        if (searchFastScrollerView != null) {
                                            id = R.id.searchNoContactsText;
                                            TextView searchNoContactsText = ViewBindings.findChildViewById(rootView, R.id.searchNoContactsText);
                                            if (searchNoContactsText != null) {
                                                // All views were found, so the root is cast and
                                                // every view is handed over.
                                                return new ContactsListAbstractFragmentBinding((ConstraintLayout) rootView, contactList, contactsFastScrollerView, contactsToDisplayButtonView, noContactsContainer, noContactsTextView, progressContainerLayout, searchContactRecycler, searchContactResultScreenReaderDelegate, searchFastScrollerView, searchNoContactsText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its "package:type/name" form for the message. An id
        // with no resource behind it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ContactsListAbstractFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContactsListAbstractFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.contacts_list_abstract_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
