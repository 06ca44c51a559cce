/*
 * Coroutine context that pairs a Throwable with another context and forwards every lookup, fold,
 * removal and combination to that wrapped context.
 */
package max;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;

public final class CrashedContext implements CoroutineContext {
    public final CoroutineContext context;
    public final Throwable exception;

    public CrashedContext(Throwable exception, CoroutineContext context) {
        this.context = context;
        this.exception = exception;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context2) {
        // Returns the wrapped context's sum, so the result no longer carries the stored exception.
        return this.context.plus(context2);
    }

    @Override
    public <R> R fold(R r, Function2<? super R, ? super Element, ? extends R> function2) {
        return this.context.fold(r, function2);
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        return this.context.get(key);
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        return this.context.minusKey(key);
    }
}
