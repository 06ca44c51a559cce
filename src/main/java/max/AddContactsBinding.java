/*
 * Binds the views of the add_view_contact_list_fragment layout to typed fields. inflate builds the
 * view tree and hands its root to bind, which looks up each required child by id, wraps the
 * empty-state and progress containers in LayoutBinding objects, and passes everything to the
 * constructor. The constructor also looks up the contact title from the root. A binding is built
 * only when every required child exists; otherwise bind throws, naming the first missing id.
 */
package max;

import android.view.View;
import android.widget.FrameLayout;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.cysadex.common.frontend.MaxToolbar;
import com.cysadex.util.frontend.ContextMenuRecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;
import android.widget.RelativeLayout;

public final class AddContactsBinding
        implements ViewBinding {
    public final MaterialButton addSelectedButton;
    public final MaxToolbar addViewContactsToolbar;
    public final ContextMenuRecyclerView contactsRecycler;
    /**
     * Wraps the RelativeLayout found under empty_container; that view serves as both views of the
     * LayoutBinding.
     */
    public final LayoutBinding emptyContainer;
    /**
     * Wraps the LinearLayout found under im_progress_bar, built the same way as emptyContainer.
     */
    public final LayoutBinding imProgressBar;
    public final FrameLayout inviteButtonContainer;
    /**
     * The layout's root, returned by getRoot; bind casts it to ConstraintLayout.
     */
    public final ConstraintLayout rootView;
    /**
     * A second list, separate from contactsRecycler, found under searchContactRecycler.
     */
    public final ContextMenuRecyclerView searchContactRecycler;
    public final SearchToolbar searchFromListToolbar;
    /** The list's title: how many contacts it shows and how many are selected. */
    public final TextView contactTitle;

    public AddContactsBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, MaxToolbar maxToolbar, ContextMenuRecyclerView contextMenuRecyclerView, LayoutBinding layoutBinding, LayoutBinding layoutBinding2, FrameLayout frameLayout, ContextMenuRecyclerView contextMenuRecyclerView2, SearchToolbar searchToolbar) {
        this.rootView = constraintLayout;
        this.addSelectedButton = materialButton;
        this.addViewContactsToolbar = maxToolbar;
        this.contactsRecycler = contextMenuRecyclerView;
        this.emptyContainer = layoutBinding;
        this.imProgressBar = layoutBinding2;
        this.inviteButtonContainer = frameLayout;
        this.searchContactRecycler = contextMenuRecyclerView2;
        this.searchFromListToolbar = searchToolbar;
        // Looked up without a null check, unlike the views bind requires, so contactTitle is null
        // when the layout has no contact_title view.
        this.contactTitle = constraintLayout.findViewById(R.id.contact_title);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static AddContactsBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the root's XML layout params are not resolved against any container
        // and the view stays detached.
        return inflate(inflater, null, false);
    }

    public static AddContactsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root afterwards, so the returned root is always
        // the inflated layout rather than the parent; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.add_view_contact_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects rootView to be the root of this layout and searches its children for each required
     * id in a fixed order.
     */
    public static AddContactsBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the id just tried, so
        // the code after it can report which view was missing; because lookups stop at the first
        // failure, only that one id is reported.
        missingId: {
            id = R.id.addSelectedButton;
            MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
            if (materialButton == null) {
                break missingId;
            }
            id = R.id.add_view_contacts_toolbar;
            MaxToolbar maxToolbar = ViewBindings.findChildViewById(rootView, id);
            if (maxToolbar == null) {
                break missingId;
            }
            id = R.id.contacts_recycler;
            ContextMenuRecyclerView contextMenuRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (contextMenuRecyclerView == null) {
                break missingId;
            }
            id = R.id.empty_container;
            RelativeLayout layoutBindingView = ViewBindings.findChildViewById(rootView, id);
            if (layoutBindingView == null) {
                break missingId;
            }
            // The same RelativeLayout is passed as both views, so the wrapper's root and inner
            // view are one object.
            LayoutBinding layoutBinding = new LayoutBinding(0, layoutBindingView, layoutBindingView);
            id = R.id.im_progress_bar;
            // A LinearLayout, as AddViewContactsFragment and ViewParticipantsFragment cast it.
            android.widget.LinearLayout layoutBinding2View = ViewBindings.findChildViewById(rootView, id);
            if (layoutBinding2View == null) {
                break missingId;
            }
            LayoutBinding layoutBinding2 = new LayoutBinding(0, layoutBinding2View, layoutBinding2View);
            id = R.id.invite_button_container;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.searchContactRecycler;
            ContextMenuRecyclerView contextMenuRecyclerView2 = ViewBindings.findChildViewById(rootView, id);
            if (contextMenuRecyclerView2 == null) {
                break missingId;
            }
            id = R.id.search_from_list_toolbar;
            SearchToolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
            if (searchToolbar == null) {
                break missingId;
            }
            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new AddContactsBinding((ConstraintLayout) rootView, materialButton, maxToolbar, contextMenuRecyclerView, layoutBinding, layoutBinding2, frameLayout, contextMenuRecyclerView2, searchToolbar);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name, so the message is readable rather than a raw int.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
