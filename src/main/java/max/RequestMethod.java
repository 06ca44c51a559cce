/*
 * Turns an invocation of a declared service method into an HTTP call and adapts that call to the
 * method's return style. adapt packs the request spec, receiver, arguments, call factory and
 * response converter into a new HttpRemoteCall and passes it to executeCall, which each subclass
 * implements. AdaptedMethod returns the call adapter's result directly. The two suspend variants
 * adapt the call to a RemoteCall and finish through the caller's Continuation. One waits through
 * its own cancellable suspension, and the other through the await helpers.
 */
package max;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class RequestMethod<ResponseT, ReturnT> extends InvocableMethod<ReturnT> {
    public final Cancelable.Factory callFactory;
    public final Construct<ResponseBody, ResponseT> responseConverter;
    public final RequestSpec requestFactory;

    public static final class AdaptedMethod<ResponseT, ReturnT> extends RequestMethod<ResponseT, ReturnT> {
        public final ResultAdapter<ResponseT, ReturnT> callAdapter;

        /**
         * The adapter decides the whole return value. The argument array is not used here.
         */
        public AdaptedMethod(RequestSpec requestSpec, Cancelable.Factory factory, Construct<ResponseBody, ResponseT> construct, ResultAdapter<ResponseT, ReturnT> resultAdapter) {
            super(requestSpec, factory, construct);
            this.callAdapter = resultAdapter;
        }

        @Override
        public final Object executeCall(HttpRemoteCall call, Object[] args) {
            return this.callAdapter.adapt(call);
        }
    }

    public static final class SuspendResponseMethod<ResponseT> extends RequestMethod<ResponseT, Object> {
        public final ResultAdapter<ResponseT, RemoteCall<ResponseT>> callAdapter;

        public SuspendResponseMethod(RequestSpec requestSpec, Cancelable.Factory factory, Construct<ResponseBody, ResponseT> construct, ResultAdapter<ResponseT, RemoteCall<ResponseT>> resultAdapter) {
            super(requestSpec, factory, construct);
            this.callAdapter = resultAdapter;
        }

        @Override
        public final Object executeCall(HttpRemoteCall call, Object[] args) {
            RemoteCall remoteCall = (RemoteCall) this.callAdapter.adapt(call);
            // Suspend functions receive their Continuation as the last argument, so args must be
            // non-empty and end with it.
            Continuation continuation = (Continuation) args[args.length - 1];
            try {
                // The suspension is prepared before the cancel hook is added and the call is
                // enqueued. A cancelled coroutine then runs the IndexedAction built around
                // remoteCall, and the callback resumes this suspension when the call completes.
                CancellableSuspension suspension = new CancellableSuspension<>(1, CoroutineIntrinsics.intercepted(continuation));
                suspension.prepare();
                suspension.invokeOnCancel(new IndexedAction(remoteCall, 3));
                remoteCall.enqueue(new ContinuationCallback(suspension));
                // Returns either the value, if the call has already resumed the suspension, or
                // COROUTINE_SUSPENDED.
                return suspension.getResult();
            } catch (Exception e) {
                // A failure during setup is delivered through the continuation, and the method
                // reports suspension instead of throwing to the caller.
                CallSuspendExtensions.suspendAndThrow(e, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
    }

    public static final class SuspendNullableBodyMethod<ResponseT> extends RequestMethod<ResponseT, Object> {
        public final ResultAdapter<ResponseT, RemoteCall<ResponseT>> callAdapter;
        public final boolean isNullable;

        public SuspendNullableBodyMethod(RequestSpec requestSpec, Cancelable.Factory factory, Construct construct, ResultAdapter resultAdapter, boolean isNullable) {
            super(requestSpec, factory, construct);
            this.callAdapter = resultAdapter;
            this.isNullable = isNullable;
        }

        @Override
        public final Object executeCall(HttpRemoteCall call, Object[] args) {
            RemoteCall remoteCall = (RemoteCall) this.callAdapter.adapt(call);
            Continuation continuation = (Continuation) args[args.length - 1];
            try {
                // The isNullable flag, fixed at construction, chooses between the awaitNullable
                // and await helpers.
                if (this.isNullable) {
                    return CallSuspendExtensions.awaitNullable(remoteCall, continuation);
                }
                return CallSuspendExtensions.await(remoteCall, continuation);
            } catch (VirtualMachineError | ThreadDeath | LinkageError e) {
                throw e;
            } catch (Throwable e) {
                CallSuspendExtensions.suspendAndThrow(e, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
    }

    @Override
    public final Object adapt(Object[] args, Object instance) {
        // A fresh HttpRemoteCall is built for each invocation, so no call state is shared between
        // invocations.
        return executeCall(new HttpRemoteCall<>(this.requestFactory, instance, args, this.callFactory, this.responseConverter), args);
    }

    public abstract Object executeCall(HttpRemoteCall call, Object[] args);

    public RequestMethod(RequestSpec requestSpec, Cancelable.Factory factory, Construct<ResponseBody, ResponseT> construct) {
        this.requestFactory = requestSpec;
        this.callFactory = factory;
        this.responseConverter = construct;
    }
}
