/*
 * A coroutine context element, registered under the given key, whose error handler ignores every
 * throwable it receives.
 */
package max;

import kotlin.coroutines.CoroutineContext;

public final class CancellableJobHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements ErrorHandler {
    public CancellableJobHandler(CoroutineContext.Key key) {
        super(key);
    }

    @Override
    public final void handleInvocationError(Throwable e) {}
}
