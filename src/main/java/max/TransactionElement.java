/*
 * Coroutine context element that wraps a ContinuationInterceptor and carries an atomic reference
 * counter. It is registered under its own singleton Key so it can be looked up in a context. get,
 * minusKey and plus delegate to the Kotlin standard default implementations, and fold applies the
 * operation to this single element.
 */
package max;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.ContinuationInterceptor;

public final class TransactionElement implements CoroutineContext.Element {
    public final ContinuationInterceptor delegate;
    /**
     * Starts at zero; nothing in this class changes it, so any counting is done by callers.
     */
    public final AtomicInteger referenceCount = new AtomicInteger(0);
    public static final Key key = new Key();

    public static final class Key implements CoroutineContext.Key<TransactionElement> {
    }

    public TransactionElement(ContinuationInterceptor delegate) {
        this.delegate = delegate;
    }

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key2) {
        return CoroutineContext.Element.DefaultImpls.get(this, key2);
    }

    @Override
    public final CoroutineContext.Key<TransactionElement> getKey() {
        return key;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key<?> key2) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key2);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return CoroutineContext.DefaultImpls.plus(this, coroutineContext);
    }
}
