package max;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.cysadex.common.frontend.MaxToolbar;
import com.cysadex.util.frontend.ContextMenuRecyclerView;

/**
 * The constructor only stores the views it is given; it does no lookup and no null checks.
 */
public final class AddContactsBinding
        implements ViewBinding {
    public final MaterialButton addSelectedButton;
    public final MaxToolbar addViewContactsToolbar;
    public final ContextMenuRecyclerView contactsRecycler;
    /**
     * These two hold bindings of included layouts, not plain views; reach their children through
     * each binding.
     */
    public final LayoutBinding emptyContainer;
    public final LayoutBinding imProgressBar;
    public final FrameLayout inviteButtonContainer;
    public final ConstraintLayout rootView;
    /**
     * A second recycler for search results, separate from contactsRecycler.
     */
    public final ContextMenuRecyclerView searchContactRecycler;
    public final SearchToolbar searchFromListToolbar;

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
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
