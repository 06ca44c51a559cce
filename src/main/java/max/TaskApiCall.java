/*
 * Runs one client method through the listener's scopes and completes a SignInIntentCallback with
 * its result or error. runTask invokes the method and maps failures: remote failures become a
 * Status, and a Status becomes an API exception. setResult records a per-callback flag and queues
 * a result setter on the callback's task source. accepts and findEntries report the method's
 * auto-resolve flag and its feature list.
 */
package max;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Map;
import com.google.android.gms.common.api.internal.zabq;

public final class TaskApiCall extends EntryLookup {

    public final SignInIntentCallback completionSource;
    public final MethodHolder method;
    public final SharedHelpers featureResolver;

    /**
     * The fields are assigned first, but type 2 combined with autoResolve still throws, so no such
     * call is ever built.
     */
    public TaskApiCall(int type, MethodHolder methodHolder,
            SignInIntentCallback signInIntentCallback, SharedHelpers sharedHelpers) {
        super(type);

        this.completionSource = signInIntentCallback;
        this.method = methodHolder;
        this.featureResolver = sharedHelpers;
        if (type == 2 && methodHolder.autoResolve) {
            throw new IllegalArgumentException(
                    "Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void onFailedStatus(Status status) {
        // Throws NullPointerException if no feature resolver was given.
        this.featureResolver.getClass();

        // A Status with a non-null k becomes a ResolvableApiException; any other becomes a plain
        // ApiException.
        ApiException apiException = status.k != null
                ? new ResolvableApiException(status) : new ApiException(status);
        this.completionSource.setException(apiException);
    }

    @Override
    public final void onError(Exception e) {
        this.completionSource.setException(e);
    }

    @Override
    public final void runTask(zabq listener) {
        SignInIntentCallback signInIntentCallback = this.completionSource;
        try {
            this.method.runnerHolder.runner
                    .accept(listener.scopes, signInIntentCallback);
        } catch (DeadObjectException e) {
            // DeadObjectException extends RemoteException, so it must be caught first. It escapes
            // unchecked to the caller instead of failing the task.
            throw TaskApiCall.<RuntimeException>rethrowUnchecked(e);
        } catch (RemoteException e) {
            onFailedStatus(StatusMapper.toStatus(e));
        } catch (RuntimeException e) {
            signInIntentCallback.setException(e);
        }
    }

    /**
     * Records the flag for this callback in the shared map, then enqueues a ResultSetter on the
     * callback's task source and flushes the queue.
     */
    @Override
    public final void setResult(PendingResults pendingResults, boolean value) {
        Map<SignInIntentCallback, Boolean> map = pendingResults.results;
        SignInIntentCallback signInIntentCallback = this.completionSource;
        map.put(signInIntentCallback, value);
        TaskSource taskSource = signInIntentCallback.taskSource;
        ResultSetter resultSetter = new ResultSetter(pendingResults, signInIntentCallback);
        taskSource.getClass();
        TaskRunnable runnable = new TaskRunnable(SharedServices.instance, resultSetter);
        taskSource.listenerQueue.add(runnable);
        taskSource.flush();
    }

    /**
     * Ignores the listener and answers only from the method's auto-resolve flag.
     */
    @Override
    public final boolean accepts(zabq listener) {
        return this.method.autoResolve;
    }

    @Override
    public final Feature[] findEntries(zabq listener) {
        return this.method.features;
    }

    // Lets a checked exception propagate without a throws clause.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
