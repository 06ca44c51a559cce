/*
 * Suspend lambda that sends one password reset request through its requester's context and returns
 * the result. It runs as a coroutine body with a CoroutineScope receiver. create makes a new copy
 * bound to the same requester and request for each continuation. invoke builds that copy and runs
 * it at once. invokeSuspend sends without any suspension point.
 */
package max;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.cysadex.engine.PasswordResetRequester$request$response$1", f = "PasswordResetRequester.kt", l = {}, m = "invokeSuspend")
public final class PasswordResetResponseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PasswordResetRequester this$0;
    public final CallRequest $request;

    public PasswordResetResponseCoroutine(PasswordResetRequester passwordResetRequester, CallRequest callRequest, Continuation<? super PasswordResetResponseCoroutine> continuation) {
        // Arity 2 covers the scope receiver and the continuation.
        super(2, (Continuation) continuation);
        this.this$0 = passwordResetRequester;
        this.$request = callRequest;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PasswordResetResponseCoroutine(this.this$0, this.$request, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PasswordResetResponseCoroutine) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        zp3.a(obj);
        // The value that send returns becomes this coroutine's result unchanged.
        return this.this$0.context.send(this.$request);
    }
}
