package max;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A handler that is notified with the cause of a cancellation.
 */
public interface CancelHandler extends Marker {
    void onCancel(Throwable cause);

    /**
     * Wraps a user supplied callback as a [CancelHandler].
     */
    final class UserSuppliedCancelHandler implements CancelHandler {
        public final Function1<Throwable, Unit> handler;

        @SuppressWarnings("unchecked")
        public UserSuppliedCancelHandler(Function1<? super Throwable, Unit> handler) {
            // The cast only narrows the declared parameter type. A handler taking any supertype of
            // Throwable accepts every cause given to onCancel.
            this.handler = (Function1<Throwable, Unit>) handler;
        }

        @Override
        public final void onCancel(Throwable cause) {
            handler.invoke(cause);
        }

        @Override
        public final String toString() {
            // The hex identity is that of this wrapper, not of the handler.
            return "CancelHandler.UserSupplied[" + handler.getClass().getSimpleName() + "@" + kotlinx.coroutines.DebugStringsKt.getHexAddress(this) + "]";
        }
    }
}
