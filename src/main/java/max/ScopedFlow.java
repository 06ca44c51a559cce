package max;

import kotlin.coroutines.CoroutineContext;

/**
 * A ye4 that also exposes its context and a withScope variant of itself.
 */
public interface ScopedFlow<S> extends ye4<S> {
    CoroutineContext getContext();

    ScopedFlow<S> withScope();
}
