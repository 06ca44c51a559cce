package max;

import kotlin.jvm.functions.Function2;

@hn0(
        c = "com.cysadex.engine.PasswordResetRequester$request$3",
        f = "PasswordResetRequester.kt",
        l = {},
        m = "invokeSuspend"
)
public final class HttpFailureReporter extends bb4 implements Function2 {
    public final FailureReporter $reporter;
    public final int $statusCode;

    public HttpFailureReporter(FailureReporter reporter, int statusCode, ci0<? super HttpFailureReporter> continuation) {
        super(2, (ci0) continuation);
        this.$reporter = reporter;
        this.$statusCode = statusCode;
    }

    @Override
    public final ci0<ym4> create(Object value, ci0<?> continuation) {
        // Each create builds a fresh instance with the same reporter and status code, so separate
        // runs share no coroutine state.
        return (ci0<ym4>) (ci0) new HttpFailureReporter(this.$reporter, this.$statusCode, (ci0) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The body runs on the new instance from create, with unit as its resume value.
        return ((HttpFailureReporter) (Object) create(coroutineScope, (ci0) continuation)).invokeSuspend(ym4.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        zp3.a(obj);
        // The failure text combines the status code with "Failure - HTTP ", and the dialog always
        // uses the fixed title and message resources.
        this.$reporter.reportFailure(
                new ConnectionFailureReason.OtherFailure(IndexedNames.concat(this.$statusCode, "Failure - HTTP ")),
                PasswordResetRequester.titleResId,
                PasswordResetRequester.messageResId);
        return ym4.a;
    }
}
