/*
 * Ties a coroutine to a ChannelImpl: each channel method is forwarded to the held channel n, while
 * k and v route a CancellationException first into the channel through q and then into this
 * coroutine through u.
 */
package max;

import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Coroutine that forwards its channel operations to {@link #n}.
 */
public class ChannelCoroutine<E> extends k1<Unit> implements ry<E> {
    public final ChannelImpl n;

    public ChannelCoroutine(
        CoroutineContext parentContext,
        ChannelImpl channel)
    {
        super(
            parentContext,
            true);
        this.n = channel;
    }

    @Override
    public final nw3 a() {
        return n.a();
    }

    @Override
    public final nw3 b() {
        return n.b();
    }

    @Override
    public final Object c() {
        return n.c();
    }

    @Override
    public final Object f(E data, Continuation<? super Unit> continuation) {
        return n.f(data, continuation);
    }

    @Override
    public final Object g(ReceiveRequest request) {
        return ChannelImpl.F(n, request);
    }

    @Override
    public final Object i(E data) {
        return n.i(data);
    }

    @Override
    public final SuspendingIterator<E> iterator() {
        // The iterator is an inner-class instance bound to n, so iterating reads the same channel
        // as the forwarded calls.
        return n.new a();
    }

    @Override
    public final boolean j() {
        return n.j();
    }

    @Override
    public final void k(CancellationException cause) {
        // A coroutine that is already cancelled ignores the call, so the channel is not handed a
        // second cause.
        if (isCancelled()) {
            return;
        }

        // A null cause is replaced by a fresh r02 built from y() and this coroutine, so v never
        // receives null from here.
        v(cause == null ? new r02(y(), null, this) : cause);
    }

    @Override
    public final void n(DispatchFunction3 handler) {
        this.n.n(handler);
    }

    @Override
    public final void v(CancellationException cause) {
        n.q(
            cause,
            true);
        u(cause);
    }
}
