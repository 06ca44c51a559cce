/*
 * Produces a ResultReceiver for a chat address deletion; when a result code arrives, the receiver
 * logs success or failure with the address redacted. create copies the captured address into a
 * fresh instance, invoke builds one and runs it at once, and invokeSuspend has no suspension
 * point, so it returns the receiver directly as the coroutine's result.
 */
package max;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.cysadex.contacts.utils.ContactEditUtils$deleteContact$4$receiver$1", f = "ContactEditUtils.kt", l = {}, m = "invokeSuspend")
public final class DeleteChatAddressCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String $address;

    public DeleteChatAddressCoroutine(String str, Continuation<? super DeleteChatAddressCoroutine> continuation) {
        // The 2 is the arity, matching the scope and continuation arguments of Function2.
        super(2, (Continuation) continuation);
        this.$address = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeleteChatAddressCoroutine(this.$address, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((DeleteChatAddressCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown here, before any receiver is built.
        ResultKt.throwOnFailure(obj);
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        final String str = this.$address;
        // Logs the outcome of the chat address deletion on the main thread
        return new ResultReceiver(mainThreadHandler) {
            @Override
            public final void onReceiveResult(int resultCode, Bundle resultData) {
                // The code is an ordinal of Result, so a code outside its range throws
                // ArrayIndexOutOfBoundsException; a success value logs at level 4, any other value
                // at level 5.
                if (Result.values()[resultCode].isSuccess()) {
                    Logger3 logger = CpContactSyncer.log;
                    LogRedactor.INSTANCE.getClass();
                    io.sentry.android.core.u0.k("Deleted chat address: ", LogRedactor.redact(str), logger, 4);
                    return;
                }
                Logger3 logger2 = CpContactSyncer.log;
                LogRedactor.INSTANCE.getClass();
                io.sentry.android.core.u0.k("Failed to delete chat address: ", LogRedactor.redact(str), logger2, 5);
            }
        };
    }
}
