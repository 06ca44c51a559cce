package max;

import android.content.res.Resources;
import android.view.GestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.contacts.frontend.FavouritesFragment;
import com.cysadex.util.frontend.ContextMenuRecyclerView;

import java.util.ArrayList;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class ContactListItemBinder implements KoinComponent {
    public DragSession dragHelper;
    public final androidx.recyclerview.widget.ItemTouchHelper itemTouchHelper;
    public final RelativeLayout container;
    public int savedFlags;

    /** Lazily created value, built by {@link InitializerLambda}. */
    public final Object lazyInjector;

    public ContactListItemBinder(RowClickListener rowClickListener, FavouritesFragment fragment, OverlayCallbacks clickTarget) {
        // Built on first use under a lock, so concurrent first access creates one value.
        this.lazyInjector = CommonUtils.createLazy(LazyThreadSafetyMode.SYNCHRONIZED, new InitializerLambda(this, 5));
        OverlayBinding type = rowClickListener.type;
        this.container = type.root;
        this.itemTouchHelper = new androidx.recyclerview.widget.ItemTouchHelper(new DragHelperCallback(this));

        // Attach the touch helper to the favourites list, detaching it from any previous list first.
        ContextMenuRecyclerView contextMenuView = fragment.getBinding4().list;
        // Attaching to the list it is already on does nothing.
        RecyclerView current = this.itemTouchHelper.r;
        if (current != contextMenuView) {
            RecyclerView.OnItemTouchListener touchListener = this.itemTouchHelper.z;
            // Before moving to the new list, the helper's listeners, running animations, velocity
            // tracker and gesture detector are torn down so the old list stops feeding it events.
            if (current != null) {
                current.e0(this.itemTouchHelper);
                RecyclerView oldRecycler = this.itemTouchHelper.r;
                oldRecycler.B.remove(touchListener);
                if (oldRecycler.C == touchListener) {
                    oldRecycler.C = null;
                }
                ArrayList list = this.itemTouchHelper.r.N;
                if (list != null) {
                    list.remove(this.itemTouchHelper);
                }
                ArrayList animations = this.itemTouchHelper.p;
                for (int i = animations.size() - 1; i >= 0; i--) {
                    androidx.recyclerview.widget.ItemTouchHelper.f animation = (androidx.recyclerview.widget.ItemTouchHelper.f)animations.get(0);
                    animation.g.cancel();
                    RecyclerView.ViewHolder holder = animation.e;
                    androidx.recyclerview.widget.ItemTouchHelper.Callback.a(holder);
                }

                // Clearing the animations happens only after each one has been cancelled.
                animations.clear();
                this.itemTouchHelper.w = null;
                VelocityTracker tracker= this.itemTouchHelper.t;
                if (tracker != null) {
                    tracker.recycle();
                    this.itemTouchHelper.t = null;
                }

                androidx.recyclerview.widget.ItemTouchHelper.e selectedListener = this.itemTouchHelper.y;
                if (selectedListener != null) {
                    selectedListener.a = false;
                    this.itemTouchHelper.y = null;
                }

                if (this.itemTouchHelper.x != null) {
                    this.itemTouchHelper.x = null;
                }
            }

            // The new list is assigned first because the resources, touch slop and gesture
            // detector below are taken from its context.
            this.itemTouchHelper.r = contextMenuView;
            Resources resources = contextMenuView.getResources();
            this.itemTouchHelper.f = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
            this.itemTouchHelper.g = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
            this.itemTouchHelper.q = ViewConfiguration.get(this.itemTouchHelper.r.getContext()).getScaledTouchSlop();
            this.itemTouchHelper.r.i(this.itemTouchHelper);
            this.itemTouchHelper.r.B.add(touchListener);
            RecyclerView oldRecycler = this.itemTouchHelper.r;
            // The list is created on the first attach.
            if (oldRecycler.N == null) {
                oldRecycler.N = new ArrayList();
            }

            oldRecycler.N.add(this.itemTouchHelper);
            // The gesture detector is created last, wrapping the listener created just before it.
            this.itemTouchHelper.y = this.itemTouchHelper.new e();
            this.itemTouchHelper.x = new GestureDetector(this.itemTouchHelper.r.getContext(), this.itemTouchHelper.y);
        }

        type.dragTarget.setOnDragListener(new ContactsDragListener(fragment));

        type.primaryButton.setOnClickListener(new OverlayClickListener(2, type, this));

        type.secondaryButton.setOnClickListener(new ClickHandler4(3, this, type));

        this.container.setOnDragListener(new OverlayDragListener(this));
        this.container.setOnClickListener(new ClickHandler7(clickTarget, 5));

        // Replaces any selection handler the fragment already had.
        fragment.selection = new FavouritesLoadedListenerWrapper(new DispatchingLambda(this, 2));
    }

    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
