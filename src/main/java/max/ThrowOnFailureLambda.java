/*
 * Suspend block that rethrows a failed result and otherwise returns the result unchanged.
 */
package max;

public final class ThrowOnFailureLambda extends RestrictedSuspendBase {
    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwOnFailure(result);
        return result;
    }

    public ThrowOnFailureLambda(Resumable continuation) {
        super(continuation);
    }
}
