/*
 * Declares callback-style operations and adapts startOperation to a Kotlin suspending call through
 * awaitCancellable.
 */
package max;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CancellationSignal;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuationImpl;
import androidx.credentials.CredentialManagerCallback;
import java.util.concurrent.Executor;

@SuppressLint({"ObsoleteSdkInt"})
public interface CancellableOperation {
    abstract void startOperation(Context context, CredentialOptions2 config, CancellationSignal signal, Executor cancellableOperation, MultiTypeHolder databaseColumns);

    abstract void startOperationWithResult(PlaceholderHolder request, CancellationSignal signal, Executor cancellableOperation, CredentialManagerCallback result);

    public default Object awaitCancellable(Context context, CredentialOptions2 config, ContinuationImpl contentResolver) {
        // The continuation is intercepted onto the caller's dispatcher and made cancellable before
        // the operation starts, and cancellation of the coroutine is tied to the new
        // CancellationSignal through CancelSignalHandler. The operation runs its callbacks on
        // whichever thread invokes them, because the executor is Runnable::run. getResult returns
        // either the suspension marker or a result that was already delivered.
        CancellableContinuationImpl continuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(contentResolver), 1);
        continuation.initCancellability();
        CancellationSignal cancellat = new CancellationSignal();
        continuation.invokeOnCancellation(new CancelSignalHandler(cancellat));
        MultiTypeHolder databaseColumns = new MultiTypeHolder(continuation, 2);
        startOperation(context, config, cancellat, Runnable::run, databaseColumns);
        return continuation.getResult();
    }
}
