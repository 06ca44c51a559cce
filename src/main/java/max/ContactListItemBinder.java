/*
 * Wires an overlay's views to a FavouritesFragment's favourites list. The constructor attaches
 * drag-and-drop support to the list, sets drag and click listeners on the overlay's buttons and
 * container, and installs a listener in the fragment's selection field. Analytics is held in a
 * lazy holder whose producer asks Koin for it. getKoin returns Koin's global container.
 */
package max;

import android.widget.RelativeLayout;


import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.contacts.frontend.FavouritesFragment;
import com.cysadex.util.frontend.ContextMenuRecyclerView;

import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;

public final class ContactListItemBinder implements KoinComponent {
    public DragSession dragHelper;
    public final androidx.recyclerview.widget.ItemTouchHelper itemTouchHelper;
    public final RelativeLayout container;
    public int savedFlags;

    /** Lazily created value, built by {@link InitializerLambda}. */
    public final Object lazyInjector;

    public ContactListItemBinder(OverlayBinding overlay, FavouritesFragment fragment, Function0 clickTarget) {
        // The producer calls KoinJavaComponent.get for Analytics. SYNCHRONIZED is Kotlin's
        // lock-guarded lazy mode, so concurrent first reads share one initialization.
        this.lazyInjector = CommonUtils.createLazy(LazyThreadSafetyMode.SYNCHRONIZED, (Producer) () -> KoinJavaComponent.get(Analytics.class));
        OverlayBinding type = overlay;
        this.container = type.root;
        // The callback receives a reference to this binder while the binder is still being
        // constructed.
        this.itemTouchHelper = new androidx.recyclerview.widget.ItemTouchHelper(new DragHelperCallback(this));

        // Attach the touch helper to the favourites list, detaching it from any previous list first.
        ContextMenuRecyclerView contextMenuView = fragment.getBinding().rvContactsFavourites;
        this.itemTouchHelper.attachToRecyclerView(contextMenuView);

        // The drag target and the container each get their own ContactsDragListener for the same
        // fragment, so a drop on either view is routed to that fragment.
        type.dragTarget.setOnDragListener(new ContactsDragListener(fragment));

        type.primaryButton.setOnClickListener(new OverlayClickListener(2, type, this));

        type.secondaryButton.setOnClickListener(new ClickHandler4(3, this, type));

        this.container.setOnDragListener(new ContactsDragListener(fragment));
        this.container.setOnClickListener(new ClickHandler7(clickTarget, 5));

        // Assigning the field replaces whatever selection listener the fragment had. A second
        // binder built on the same fragment would take it over from this one.
        fragment.selection = new FavouritesLoadedListenerWrapper(new DispatchingLambda(this, 2));
    }

    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
