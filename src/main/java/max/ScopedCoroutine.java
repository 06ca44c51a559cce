/*
 * Coroutine that resumes a wrapped continuation. dispatchResume goes through the intercepted
 * delegate and the dispatcher, and resumeDirectly calls resumeWith on the delegate on the current
 * thread.
 */
package max;

public class ScopedCoroutine<T> extends BaseCoroutine<T> implements CallerFrameProvider
{
    @Override
    public final boolean isDispatchNeeded()
    {
        return true;
    }
    
    /**
     * Hook that does nothing here; subclasses may override it.
     */
    public void onCancellation()
    {
    }
    
    @Override
    public void dispatchResume(Object takenState)
    {
        Resumable<T> job = ContinuationIntercepts.intercept(delegate);
        dispatcher.resumeCancellable(SharedHelpers.wrapFailure(takenState), job);
    }
    
    @Override
    public void resumeDirectly(Object takenState)
    {
        // wrapFailure is applied on both paths, so the delegate gets the same wrapped state either
        // way.
        delegate.resumeWith(SharedHelpers.wrapFailure(takenState));
    }
    
    public final Resumable<T> delegate;
    
    public ScopedCoroutine(Resumable continuation, ExecutionContext coroutineContext)
    {
        super(coroutineContext, true);
        this.delegate = continuation;
    }
    
    @Override
    public final CallerFrameProvider getCallerFrame()
    {
        Resumable<T> continuation = this.delegate;
        // Stack walking stops here when the delegate is not a CallerFrameProvider.
        return (continuation instanceof CallerFrameProvider) ? (CallerFrameProvider)continuation : null;
    }
}
