package max;

public final class ResumeContinuation extends CoroutineContinuationImpl {
    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed result; a successful value passes through unchanged.
        ResultKt.throwOnFailure(obj);
        return obj;
    }

    public ResumeContinuation(Continuation continuation, CoroutineContext coroutineContext) {
        super(continuation, coroutineContext);
    }
}
