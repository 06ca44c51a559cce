/*
 * Exposes one of two InAudioCallActivity actions as a Producer, picked by actionId. Id 0 handles a
 * close request, and any other id returns the lazily created favourites container.
 */
package max;

import com.cysadex.call.frontend.InAudioCallActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class InAudioCallAction implements Producer {
    public final int actionId;
    public final InAudioCallActivity activity;

    public InAudioCallAction(InAudioCallActivity inAudioCallActivity, int i) {
        this.actionId = i;
        this.activity = inAudioCallActivity;
    }

    public final Object invoke() {
        switch (this.actionId) {
            // If the favourites overlay is visible (0 is VISIBLE), it is hidden (8 is GONE) and
            // the favourites toggle is unchecked, so this request only closes the overlay.
            // Otherwise the activity finishes. favsOverlay must already be set, or this throws.
            case 0:
                ContactListItemBinder contactListItemBinder = this.activity.favsOverlay;
                if (contactListItemBinder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("favsOverlay");
                    throw null;
                } else if (contactListItemBinder.container.getVisibility() == 0) {
                    ContactListItemBinder contactListItemBinder2 = this.activity.favsOverlay;
                    if (contactListItemBinder2 != null) {
                        contactListItemBinder2.container.setVisibility(8);
                        this.activity.getCallUiState().favsToggle.setChecked(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("favsOverlay");
                        throw null;
                    }
                } else {
                    this.activity.finish();
                }
                return Unit.INSTANCE;
            default:
                return this.activity.favouritesContainerLazy.getValue();
        }
    }
}
