/*
 * Decides which number an outgoing cell call should dial. Returning the number unchanged lets the
 * call proceed, and returning null means the app takes the call over after asking the repository
 * to prepare for it. The checks run in a fixed order, and the first one that matches ends the
 * coroutine: a null number, a call already routed through the app's gateway package, the access
 * number itself, and a current time before the stored timestamp. Only when none of these match
 * does it request preparation and return null.
 */
package max;

import android.content.Intent;
import io.sentry.android.core.t0;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.Intrinsics;

/**
 * Determine whether the call should be redirected
 */
@DebugMetadata(
        c = "com.cysadex.call.InterceptOutgoingCellCallTask$startByodCall$numberToDial$1",
        f = "InterceptOutgoingCellCallTask.kt",
        l = {},
        m = "invokeSuspend"
)
public final class NumberToDialCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InterceptOutgoingCellCallTask interceptor;

    // Arity 2 matches invoke taking a scope and a continuation.
    public NumberToDialCoroutine(final InterceptOutgoingCellCallTask interceptor, final Continuation<? super NumberToDialCoroutine> continuation) {
        super(2, (Continuation)continuation);
        this.interceptor = interceptor;
    }

    // Each run uses a fresh instance that shares the same interceptor.
    public final Continuation<Unit> create(final Object value, final Continuation<?> continuation) {
        return (Continuation<Unit>)(Continuation)new NumberToDialCoroutine(this.interceptor, (Continuation)continuation);
    }

    // Creates a new instance and runs it at once, with Unit as the resume value.
    public final Object invoke(final Object o, final Object o2) {
        return ((NumberToDialCoroutine)(Object)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(final Object o) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(o);
        final InterceptOutgoingCellCallTask interceptor = this.interceptor;
        // Settings are later cast to CometPollState, so any other type throws ClassCastException.
        final Object settings = interceptor.getSettings();
        final Logger3 logger = InterceptOutgoingCellCallTask.LOG;
        final LogRedactor instance = LogRedactor.INSTANCE;
        final String number = interceptor.number;
        instance.getClass();
        t0.h("Check to see whether call to ", LogRedactor.redactValue(number), " should be redirected", logger, 4);
        // A null number is returned as null, which gives the same result as a takeover.
        if (number == null) {
            logger.log(4, "Ignore outgoing cell call to null target number");
            return number;
        }

        final Intent intent = interceptor.intent;
        // A call whose gateway extra already names this package was redirected before, so it is
        // left alone to avoid intercepting it twice.
        if ("com.cysadex.cp.DTAC_16383".equals(intent.getStringExtra("com.android.phone.extra.GATEWAY_PROVIDER_PACKAGE"))) {
            logger.log(4, "Ignore outgoing cell call - we already intercepted this call");
            return number;
        }

        // Calls to the configured token number pass through; areEqual also handles a null token.
        if (Intrinsics.areEqual(((CometPollState)settings).token, number)) {
            logger.log(4, "Ignore outgoing cell call to the access number");
            return number;
        }

        final CometPollState commsSettings = (CometPollState)settings;
        final Object protectedSettings = commsSettings.store;
        // Interception is allowed only once the current time reaches lastTimestamp. For example,
        // with lastTimestamp 5000 ms later than now, the call passes through.
        if (System.currentTimeMillis() < commsSettings.lastTimestamp) {
            logger.log(4, "Ignore outgoing cell call because it is not OK to intercept this time");
            return number;
        }

        // Preparation is requested before the null is returned, so the takeover is set up when the
        // caller sees the result.
        interceptor.getRepository().requestByodPrepareForCall(number);
        logger.log(4, "Return null because we are taking over the call");
        return null;
    }
}
