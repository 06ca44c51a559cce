package max;

import com.cysadex.overlay.ui.CallOverlay;
import com.cysadex.overlay.ui.SimpleMessageOverlay;

import kotlin.Unit;

/**
 * The call overlay's callbacks for the transfer request that DispatchingThunk kind 8 sends: kind 1
 * runs when the request starts, kind 2 gets the failure message and shows it in the overlay's
 * message banner.
 */
public final class CallbackLambda implements Producer<Unit>, Callback4<String, Unit> {
    public final CallOverlay overlay;
    public final int kind;

    public CallbackLambda(CallOverlay overlay, int kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        CallOverlay.LOG.log(4, "Call transfer request started");
        return Unit.INSTANCE;
    }

    @Override
    public Unit invoke(String message) {
        CallOverlay.LOG.log(5, "Call transfer request failed: " + message);
        // Shown with tap-to-dismiss, without spinner; the callback may run off the main thread.
        overlay.messageState.postValue(new SimpleMessageOverlay.UiModel(message, 1));
        return Unit.INSTANCE;
    }
}
