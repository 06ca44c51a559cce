/*
 * No-argument function that calls perform on its receiver, cast to ActionTarget, and returns Unit.
 */
package max;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReceiverFunction extends ReceiverReference implements Function0 {
    @Override // max.Function0
    public final Object invoke() {
        ((ActionTarget) this.receiver).perform();
        // A receiver that is not an ActionTarget makes invoke throw ClassCastException.
        return Unit.INSTANCE;
    }

    public ReceiverFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
