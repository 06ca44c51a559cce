package max;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CancellationSignal;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@SuppressLint({"ObsoleteSdkInt"})
public interface CancellableOperation {
    abstract void startOperation(Context context, OperationConfig config, CancellationSignal signal, CallbackExecutor cancellableOperation, ResultCallback databaseColumns);

    abstract void startOperationWithResult(ResultRequest request, CancellationSignal signal, CallbackExecutor cancellableOperation, ResultListener result);

    // Suspends until ResultCallback resumes the continuation. Cancelling the coroutine fires the
    // CancellationSignal through CancelSignalHandler.
    public default Object awaitCancellable(Context context, OperationConfig config, ContinuationImpl contentResolver) {
        CancellableContinuation continuation = new CancellableContinuation(1, ContinuationIntrinsics.intercepted(contentResolver));
        continuation.initCancellability();
        CancellationSignal cancellat = new CancellationSignal();
        // The handler is registered before the operation starts, so a cancellation during
        // startOperation still reaches the signal.
        continuation.invokeOnCancellation(new CancelSignalHandler(cancellat));
        ResultCallback databaseColumns = new ResultCallback(continuation, 2);
        startOperation(context, config, cancellat, new CallbackExecutor(), databaseColumns);
        // This returns whatever the continuation reports: either a suspension result or a value
        // that is already available.
        return continuation.getResult();
    }
}
