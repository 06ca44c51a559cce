/*
 * Suspendable block that reports a failed password reset. When run, it passes the callback an HTTP
 * failure reason built from the stored status code, along with the title and message resource ids
 * from the requester companion. create copies the captured callback and status code into a new
 * instance bound to the given continuation, and invoke runs that new instance with Unit.
 */
package max;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

@DebugMetadata(
        c = "com.cysadex.engine.PasswordResetRequester$request$3",
        f = "PasswordResetRequester.kt",
        l = {},
        m = "invokeSuspend"
)
public final class HttpFailureReporter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PasswordResetCallback $reporter;
    public final int $statusCode;

    public HttpFailureReporter(PasswordResetCallback reporter, int statusCode, Continuation<? super HttpFailureReporter> continuation) {
        super(2, (Continuation) continuation);
        this.$reporter = reporter;
        this.$statusCode = statusCode;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new HttpFailureReporter(this.$reporter, this.$statusCode, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((HttpFailureReporter) (Object) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result holds a failure, so the callback runs only on a normal
        // resume.
        ResultKt.throwOnFailure(obj);
        // For a status code of 503 the reason text reads "Failure - HTTP 503".
        this.$reporter.sendResetResult(
                new ConnectionFailureReason.OtherFailure("Failure - HTTP " + this.$statusCode),
                PasswordResetRequester.Companion.getTitleResId(),
                PasswordResetRequester.Companion.getMessageResId());
        return Unit.INSTANCE;
    }
}
