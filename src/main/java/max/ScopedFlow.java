package max;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

/**
 * A ye4 that also exposes its context and a withScope variant of itself.
 */
// guess: ye4 is kotlinx's ThreadContextElement, as in CombinedFunction.
public interface ScopedFlow<S> extends ThreadContextElement<S> {
    CoroutineContext getContext();

    ScopedFlow<S> withScope();
}
