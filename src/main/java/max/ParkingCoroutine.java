/*
 * Coroutine whose completion wakes a thread parked while waiting for it; the thread and the event
 * loop are fixed at construction.
 */
package max;

import java.util.concurrent.locks.LockSupport;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.CoroutineContext;

public final class ParkingCoroutine<T> extends kotlinx.coroutines.AbstractCoroutine<T> {
    public final Thread blockedThread;
    public final kotlinx.coroutines.EventLoop loop;

    public ParkingCoroutine(CoroutineContext context, Thread thread, kotlinx.coroutines.EventLoop loop) {
        super(context, true, true);
        this.blockedThread = thread;
        this.loop = loop;
    }

    @Override
    public final void afterCompletion(Object obj) {
        Thread current = Thread.currentThread();
        Thread blocked = this.blockedThread;
        // Completing on the waiting thread itself needs no unpark, because that thread is running
        // rather than parked.
        if (!Intrinsics.areEqual(current, blocked)) {
            LockSupport.unpark(blocked);
        }
    }
}
