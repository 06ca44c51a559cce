/*
 * Coroutine dispatcher that ignores the context and hands each runnable to the shared pool,
 * passing 6 for normal dispatch and 2 for yields.
 */
package max;

import kotlin.coroutines.CoroutineContext;

public class ExecutorDispatcher2 extends Dispatcher {
    public ThreadPool pool;

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        ThreadPool.dispatch(pool, runnable, 6);
    }

    @Override
    public final void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        ThreadPool.dispatch(pool, runnable, 2);
    }
}
