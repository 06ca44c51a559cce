/*
 * Click callback for a favourite avatar in the overlay list. It looks up the tapped item by
 * adapter position and logs the click. If the item has no number it shows a toast; otherwise it
 * records an analytics property and asks the call helper to dial the number. Analytics and
 * PhoneCallHelper come from the adapter's Koin scope when the adapter owns one, and from the
 * global root scope otherwise. It returns Unit because it implements a Kotlin no-argument
 * function.
 */
package max;

import com.cysadex.overlay.ui.FavouritesAdapter;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class FavouriteClickHandler implements Function0 {
    public final FavouritesAdapter overlay;
    public final FavouritesAdapter.FavouriteViewHolder viewHolder;

    public FavouriteClickHandler(FavouritesAdapter overlay, FavouritesAdapter.FavouriteViewHolder viewHolder) {
        this.overlay = overlay;
        this.viewHolder = viewHolder;
    }

    @Override
    public final Object invoke() {
        Scope scope;
        FavouritesAdapter favouritesAdapter = overlay;
        FavouritesAdapter.FavouriteViewHolder favouriteViewHolder = viewHolder;
        Logger3 logger2 = favouritesAdapter.logger;
        // A position of -1 means the holder has no current position, so the click is dropped
        // instead of being used as an index into items.
        int position = favouriteViewHolder.getPosition();
        if (position == -1) {
            logger2.log(5, "Ignore click as adapter is mid-refresh");
        } else {
            // The listener is notified before the number is checked, so it fires even when no call
            // follows.
            favouritesAdapter.listener.onItemClick();
            String str = favouritesAdapter.items.get(position).number;
            // The number goes through LogRedactor before it is written to the log.
            logger2.info("Clicked favourite avatar at position " + position + " to call " + LogRedactor.redactValue(str));
            // A null number and an empty one both take the toast path, and no call is placed.
            if (str == null || str.length() == 0) {
                logger2.log(5, "Clicked favourite with no associated phone number - don't call them");
                ((ToastDisplay) ((Lazy) favouritesAdapter.lazyDependency).getValue())
                        .show(com.cysadex.cp.DTAC_16383.R.string.overlay_unable_to_call_favourite_without_number);
            } else {
                // Computed once and reused for both the analytics lookup and the call-helper
                // lookup.
                boolean isScopeOwner = (Object) favouritesAdapter instanceof KoinScopeComponent;
                Analytics.trackProperty((Analytics) (isScopeOwner ? ((KoinScopeComponent) (Object) favouritesAdapter).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null),
                        "Overlay Favourite Call", "Overlay Favourite Dragged", Boolean.FALSE);
                if (isScopeOwner) {
                    scope = ((KoinScopeComponent) (Object) favouritesAdapter).getScope();
                } else {
                    scope = (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                }
                ((PhoneCallHelper) scope.get(Reflection.getOrCreateKotlinClass(PhoneCallHelper.class), null, null)).placeCall(favouritesAdapter.context, str, null, null);
            }
        }
        // Unit is the Kotlin no-value result that Function0 requires.
        return Unit.INSTANCE;
    }
}
