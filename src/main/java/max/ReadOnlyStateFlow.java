/*
 * Gives a read-only view of a mutable state flow: value reads and collection are passed straight
 * to the delegate, and no setter is exposed.
 */
package max;

import kotlinx.coroutines.flow.internal.FusibleFlow;

public final class ReadOnlyStateFlow<T> implements StateDataFlow<T>, DataFlow, FusibleFlow<T> {

    public final StateDataFlow<T> delegate;

    public ReadOnlyStateFlow(MutableStateDataFlow delegate) {
        this.delegate = delegate;
    }

    /**
     * Example: capacity 1 with DROP_OLDEST returns this flow itself, while capacity 5, or any
     * other overflow strategy, gets a new buffered flow from createFlow.
     */
    @Override
    public final DataFlow<T> bufferWith(ExecutionContext context, int capacity, OverflowStrategy onBufferOverflow) {
        // Conflated buffers that drop the oldest value add nothing to a state flow
        return (capacity >= 0 && capacity < 2 || capacity == -2) && onBufferOverflow == OverflowStrategy.DROP_OLDEST ? this : StdlibHelpers.createFlow(this, context, capacity, onBufferOverflow);
    }

    @Override
    public final Object collect(DataCollector collector, ResumeCallback continuation) {
        return this.delegate.collect(collector, continuation);
    }

    @Override
    public final T getValue() {
        return this.delegate.getValue();
    }
}
