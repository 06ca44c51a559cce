/*
 * Completion callback whose kind picks the action: kind 0 passes the cause to a Function1 target,
 * and any other kind resumes a Subscriber target with Unit, ignoring the cause.
 */
package max;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackHandler extends CompletionNode {
    public final int kind;
    public final Object target;

    public CallbackHandler(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean isOnCancelling() {
        // Both branches return false, so no kind of handler runs on cancelling.
        switch (this.kind) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void invoke(Throwable cause) {
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke(cause);
                return;
            default:
                ((Subscriber) this.target).resumeWith(Unit.INSTANCE);
                return;
        }
    }
}
