package max;

import kotlin.jvm.functions.Function2;

/**
 * Suspend body that sends the captured request through the requester's context and returns what
 * send gives back.
 */
@hn0(c = "com.cysadex.engine.PasswordResetRequester$request$response$1", f = "PasswordResetRequester.kt", l = {}, m = "invokeSuspend")
public final class PasswordResetResponseCoroutine extends bb4 implements Function2 {
    public final PasswordResetRequester this$0;
    public final CallRequest $request;

    public PasswordResetResponseCoroutine(PasswordResetRequester passwordResetRequester, CallRequest callRequest, ci0<? super PasswordResetResponseCoroutine> continuation) {
        super(2, (ci0) continuation);
        this.this$0 = passwordResetRequester;
        this.$request = callRequest;
    }

    @Override
    public final ci0<ym4> create(Object obj, ci0<?> continuation) {
        // Each call builds a fresh instance with the same requester and request, and the receiver
        // argument is not used.
        return (ci0<ym4>) (ci0) new PasswordResetResponseCoroutine(this.this$0, this.$request, (ci0) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // invoke always starts a fresh copy, so this instance can be run more than once.
        return ((PasswordResetResponseCoroutine) (Object) create((xi0) obj, (ci0) continuation)).invokeSuspend(ym4.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        zp3.a(obj);
        return this.this$0.context.send(this.$request);
    }
}
