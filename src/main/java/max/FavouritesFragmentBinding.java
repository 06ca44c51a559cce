package max;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.util.frontend.ContextMenuRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Holds typed references to the favourites layout's views, each found once by bind.
 */
public final class FavouritesFragmentBinding
        implements ViewBinding {
    public final Barrier barrier;
    public final View border;
    public final LinearLayout header;
    public final ConstraintLayout rootView;
    public final ContextMenuRecyclerView rvContactsFavourites;
    public final TextView tvEmptyFavourites;

    public FavouritesFragmentBinding(ConstraintLayout constraintLayout, Barrier barrier, View view, LinearLayout linearLayout, ContextMenuRecyclerView contextMenuRecyclerView, TextView textView) {
        this.rootView = constraintLayout;
        this.barrier = barrier;
        this.border = view;
        this.header = linearLayout;
        this.rvContactsFavourites = contextMenuRecyclerView;
        this.tvEmptyFavourites = textView;
    }

    /**
     * Looks up each required child in order. The first one missing ends the chain, and n still
     * holds its ID, which names it in the error.
     */
    public static FavouritesFragmentBinding bind(View view) {
        int n = R.id.barrier;
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, n);
        if (barrier != null) {
            n = R.id.border;
            View view2 = ViewBindings.findChildViewById(view, n);
            if (view2 != null) {
                n = R.id.header;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, n);
                if (linearLayout != null) {
                    n = R.id.rv_contacts_favourites;
                    ContextMenuRecyclerView contextMenuRecyclerView = (ContextMenuRecyclerView) ViewBindings.findChildViewById(view, n);
                    if (contextMenuRecyclerView != null) {
                        n = R.id.tv_empty_favourites;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, n);
                        if (textView != null) {
                            // The root view itself must be a ConstraintLayout, or the cast throws
                            // ClassCastException.
                            return new FavouritesFragmentBinding((ConstraintLayout) view, barrier, view2, linearLayout, contextMenuRecyclerView, textView);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static FavouritesFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FavouritesFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.favourites_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
