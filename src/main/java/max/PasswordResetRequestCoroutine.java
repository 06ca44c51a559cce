/*
 * A Kotlin suspend lambda that, when run, reports success to the PasswordResetCallback it was
 * built with. create makes a fresh instance bound to the same callback for each run. invoke builds
 * one and starts it with Unit. invokeSuspend completes in a single step because it has no
 * suspension point.
 */
package max;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.engine.PasswordResetRequester$request$2",
     f = "PasswordResetRequester.kt",
     l = {},
     m = "invokeSuspend")
public final class PasswordResetRequestCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PasswordResetCallback requester;

    public PasswordResetRequestCoroutine(PasswordResetCallback requester, Continuation<? super PasswordResetRequestCoroutine> continuation) {
        // Arity 2 matches Function2: the coroutine scope plus the continuation.
        super(2, (Continuation) continuation);
        this.requester = requester;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PasswordResetRequestCoroutine(this.requester, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PasswordResetRequestCoroutine) (Object) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any failure carried in the resumed result before the callback runs, so
        // onResetSuccess is not reached after an error.
        ResultKt.throwOnFailure(result);
        this.requester.onResetSuccess();
        return Unit.INSTANCE;
    }
}
