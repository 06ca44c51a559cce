/*
 * Runnable that takes one of three paths, chosen by the int type fixed at construction. Type 0
 * completes a subscriber from a finished future. Type 1 delivers a sign-in resolve result to the
 * holder's callbacks and then reschedules the dispatcher. Any other type runs a handler on a
 * pending message while holding the target's lock. The callback and source fields are cast to
 * whatever the chosen path expects.
 */
package max;

import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import java.util.Set;
import java.util.concurrent.ExecutionException;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.common.internal.Preconditions;

public final class CallbackRunnable implements Runnable {
    public final Object callback;
    public final Object source;
    public final int type;

    /**
     * The id selects the branch in run, so callback and source must have the types that branch
     * casts them to, or run throws ClassCastException.
     */
    public CallbackRunnable(int id, Object callback, Object source) {
        type = id;
        this.callback = callback;
        this.source = source;
    }

    /**
     * Builds a type-0 task: the future is the source and the subscriber is the callback.
     */
    public CallbackRunnable(PendingFuture pendingFuture, Subscriber subscriber) {
        type = 0;
        source = pendingFuture;
        callback = subscriber;
    }

    public final void run() {
        int type = this.type;
        // Stays null unless the response carries a binder, and a null value sends case 1 to its
        // failure branch.
        AccountService accountService = null;
        switch (type) {
            case 0:
                Subscriber subscriber = (Subscriber) callback;
                PendingFuture future = (PendingFuture) source;
                // A cancelled future resumes the subscriber empty instead of reading a result.
                if (future.isCancelled()) {
                    subscriber.resumeEmpty(null);
                } else {
                    try {
                        // the helper throws ExecutionException without declaring it
                        if (false) {
                            throw (ExecutionException) null;
                        }
                        Object result = FutureHelper.awaitResult(future);
                        subscriber.resumeWith(result);
                    } catch (ExecutionException e) {
                        // A failure with a cause resumes the subscriber with that cause wrapped in
                        // Result2.Failure. A missing cause throws NullValueException instead, with
                        // the Intrinsics frames removed from its stack trace.
                        Throwable cause = e.getCause();
                        if (cause == null) {
                            NullValueException exception = new NullValueException();
                            Intrinsics.sanitizeStackTrace(exception, Intrinsics.class.getName());
                            throw exception;
                        }
                        subscriber.resumeWith(new Result2.Failure(cause));
                    }
                }
                return;
            case 1:
                SignInHolder signInHolder = (SignInHolder) callback;
                ResolveResult resolveResult = (ResolveResult) source;
                ConnectionResult connectionResult = resolveResult.result;
                // A zero code on the outer result takes the success path; any other code fails the
                // callbacks with that result.
                if (connectionResult.e == 0) {
                    ResolveAccountResponse response = resolveResult.response;
                    Preconditions.checkNotNull(response);
                    ConnectionResult result = response.k;
                    // The outer result succeeded but the account resolution inside it did not. The
                    // code logs this, fails with the inner result, reschedules and returns early,
                    // so the reschedule at the end of this case is not reached twice.
                    if (result.e != 0) {
                        String message = String.valueOf(result);
                        StringBuilder sb = new StringBuilder();
                        sb.append("Sign-in succeeded with resolve account failure: ");
                        sb.append(message);
                        Exception exception = new Exception();
                        Log.wtf("SignInCoordinator", sb.toString(), exception);
                        signInHolder.callbacks.fail(result);
                        SignInCoordinator dispatcher = signInHolder.dispatcher;
                        dispatcher.performReschedule();
                        return;
                    }
                    SignInCallbacks signInCallbacks = signInHolder.callbacks;
                    IBinder binder = response.e;
                    if (binder != null) {
                        int transactionId = AccountService.Stub.TRANSACTION_getAccount;
                        // queryLocalInterface returns the local object when the binder lives in
                        // the same process; otherwise the binder is wrapped in a proxy.
                        IInterface bridge = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (bridge instanceof AccountService) {
                            accountService = (AccountService) bridge;
                        } else {
                            accountService = new AccountAccessorProxy(binder);
                        }
                    }
                    Set scopes = signInHolder.scopes;
                    signInCallbacks.getClass();
                    // Both the accessor and the scopes are needed. They are stored on the
                    // callbacks, and a connected notification fires only if the callbacks are
                    // already connected.
                    if (accountService != null && scopes != null) {
                        signInCallbacks.accountAccessor = accountService;
                        signInCallbacks.scopes = scopes;
                        if (signInCallbacks.connected) {
                            signInCallbacks.notifier.notifyConnected(accountService, scopes);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        signInCallbacks.fail(new ConnectionResult(4));
                    }
                } else {
                    signInHolder.callbacks.fail(connectionResult);
                }
                // Every case-1 path reaches performReschedule exactly once: either here or just
                // before the early return above.
                SignInCoordinator dispatcher2 = signInHolder.dispatcher;
                dispatcher2.performReschedule();
                return;
            default:
                // Holding the target's lock serializes this handler call with any other code that
                // synchronizes on the same lock.
                synchronized (((SyncTarget) callback).lock) {
                    ((SyncTarget) callback).handler.handle((PendingMessage) source);
                }
        }
    }
}
