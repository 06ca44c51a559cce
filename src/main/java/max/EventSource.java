/*
 * Interface for an event sink that is also a coroutine scope and exposes a ContinuationSubscriber
 * dispatcher.
 */
package max;

import kotlinx.coroutines.CoroutineScope;

public interface EventSource<E> extends CoroutineScope, EventSink {
    ContinuationSubscriber getDispatcher();
}
