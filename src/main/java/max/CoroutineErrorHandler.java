/*
 * Three-argument callback that runs the ErrorAction and returns Unit; it uses its throwable, Unit
 * and CoroutineContext arguments only to cast them.
 */
package max;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

public final class CoroutineErrorHandler implements TriFunction {
    public final ErrorAction onError;

    public CoroutineErrorHandler(ErrorAction errorAction) {
        this.onError = errorAction;
    }

    @Override // max.TriFunction
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // These casts throw ClassCastException if a caller passes arguments of other types.
        Throwable th = (Throwable) obj;
        Unit unit = (Unit) obj2;
        CoroutineContext coroutineContext = (CoroutineContext) obj3;
        this.onError.run();
        return Unit.INSTANCE;
    }
}
