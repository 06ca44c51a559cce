/*
 * Adapts a coroutine send channel into a FlowCollector, so collecting a flow with it sends each
 * item to the channel. Because emit delegates to send, a full channel suspends the emitter.
 */
package max;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Forwards every emitted value to a send channel.
 */
public final class FlowCollectorWrapper<T> implements FlowCollector<T> {
    public FlowCollectorWrapper(ProducerScope delegate) {
        this.delegate = delegate;
    }
    @Override
    public final Object emit(T item, Continuation<? super Unit> cont) {
        Object emitResult = this.delegate.send(item, cont);
        // COROUTINE_SUSPENDED must be passed back unchanged so the caller suspends too; any
        // immediate result is replaced by Unit, which emit returns.
        return emitResult == CoroutineSingletons.COROUTINE_SUSPENDED ?
                emitResult : Unit.INSTANCE;
    }

    public final SendChannel<T> delegate;
}
