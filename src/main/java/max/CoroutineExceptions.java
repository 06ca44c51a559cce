/*
 * Routes an uncaught coroutine exception to the ErrorHandler registered in the coroutine context.
 * If there is no handler, or the handler itself throws, ShapeUtils handles it instead.
 */
package max;

public final class CoroutineExceptions {
    public static final void handleCoroutineException(Throwable th, mi0 coroutineContext) {
        // Dispatcher wrapper exceptions are unwrapped so handlers see the underlying cause.
        if (th instanceof CoroutineDispatcherException) {
            th = ((CoroutineDispatcherException) th).getCause();
        }
        try {
            ErrorHandler errorHandler = coroutineContext.n0(ErrorHandler.Key.KEY);
            // With no handler present, control falls through to the fallback at the end.
            if (errorHandler != null) {
                errorHandler.handleInvocationError(th);
                return;
            }
        } catch (Throwable th2) {
            // The handler itself failed: report it together with the original exception.
            if (th != th2) {
                // A handler that rethrows the very same exception passes it on unchanged;
                // otherwise the handler failure is wrapped and the original is kept as suppressed.
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", th2);
                Queries.addSuppressed(runtimeException, th);
                th = runtimeException;
            }
            ShapeUtils.handleCoroutineException(th, coroutineContext);
            return;
        }
        ShapeUtils.handleCoroutineException(th, coroutineContext);
    }
}
