package max;

import com.cysadex.overlay.ui.CallOverlay;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * The overlay's Search CRM row (CallOverlay.searchCrm): the overlay collapses, then
 * OverlayActionRunner kind 1 searches the CRM for the caller or reports why it can't.
 */
public final class SearchCrmAction extends FunctionReferenceImpl implements Producer {

    public SearchCrmAction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        CallOverlay callOverlay = (CallOverlay) this.receiver;
        CallOverlay.LOG.info("Clicked 'Search CRM' button");
        callOverlay.collapse(new OverlayActionRunner(callOverlay, 1));
        return Unit.INSTANCE;
    }
}
