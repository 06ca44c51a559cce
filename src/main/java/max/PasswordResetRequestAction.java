/*
 * Suspend lambda that reports a password reset as failed with a network error to its callback,
 * using the requester's title and message resource ids. It has no suspension points, so a single
 * invokeSuspend call runs it to the end.
 */
package max;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.cysadex.engine.PasswordResetRequester$request$4", f = "PasswordResetRequester.kt", l = {}, m = "invokeSuspend")
public final class PasswordResetRequestAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PasswordResetCallback $requester;

    public PasswordResetRequestAction(PasswordResetCallback passwordResetView, Continuation<? super PasswordResetRequestAction> continuation) {
        super(2, (Continuation) continuation);
        this.$requester = passwordResetView;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each start gets a fresh instance bound to the same callback and the given completion;
        // the scope argument is not kept.
        return (Continuation<Unit>) (Continuation) new PasswordResetRequestAction(this.$requester, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Creates the fresh instance and runs it at once, with Unit as the initial result.
        return ((PasswordResetRequestAction) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed result passed in is thrown here, and no reset result is sent.
        ResultKt.throwOnFailure($result);
        this.$requester.sendResetResult(ConnectionFailureReason.NetworkErrorFailure.INSTANCE, PasswordResetRequester.Companion.getTitleResId(), PasswordResetRequester.Companion.getMessageResId());
        return Unit.INSTANCE;
    }
}
