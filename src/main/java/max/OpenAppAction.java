/*
 * Bound Kotlin function reference whose receiver is a CallOverlay; invoking it logs the open-app
 * click and collapses the overlay with a CallOverlayCallback built from the overlay and 0.
 */
package max;

import com.cysadex.overlay.ui.CallOverlay;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class OpenAppAction extends FunctionReferenceImpl implements Producer {
  public OpenAppAction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
    super(arity, receiver, owner, name, signature, flags);
  }

  @Override
  public final Object invoke() {
    CallOverlay callOverlay = (CallOverlay) this.receiver;
    // Fails with NullPointerException if the receiver is null.
    callOverlay.getClass();
    CallOverlay.LOG.logUserAction("Clicked to Open App");
    callOverlay.collapse(new CallOverlayCallback(callOverlay, 0));
    return Unit.INSTANCE;
  }
}
