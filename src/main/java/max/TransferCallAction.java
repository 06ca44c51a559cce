package max;

import com.cysadex.overlay.ui.CallOverlay;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * The overlay's Transfer row (CallOverlay.transferCall): the overlay collapses, then
 * DispatchingThunk kind 8 requests the transfer, or reports why the row can't.
 */
public final class TransferCallAction extends FunctionReferenceImpl implements Producer {

    public TransferCallAction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        CallOverlay callOverlay = (CallOverlay) this.receiver;
        CallOverlay.LOG.info("Clicked 'Transfer' button");
        callOverlay.collapse(new DispatchingThunk(callOverlay, 8));
        return Unit.INSTANCE;
    }
}
