/*
 * Handles Retrofit's call adapter lookup: get inspects a method's declared return type and, for
 * CompletableFuture<T>, picks an adapter whose adapt enqueues the call and returns a future that
 * the callback completes later. If T is ResultHolder<X>, the future completes with the whole
 * holder whatever its status; otherwise it completes with the body on success, or exceptionally
 * with an HttpException. Both adapters return a CallCancellableFuture, so cancelling the future
 * with interruption also cancels the call.
 */
package max;

import android.annotation.TargetApi;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;
import retrofit2.CallAdapter;

/**
 * A {@linkplain CallAdapter.Factory call adapter factory} that adapts calls to
 * {@link java.util.concurrent.CompletableFuture}.
 */
@TargetApi(24)
@IgnoreJRERequirement
public final class CompletableFutureCallAdapterFactory extends CallAdapter.Factory {

    /**
     * A callback adapter that directly completes the {@link CompletableFuture} when the call completes with the body.
     * */
    @IgnoreJRERequirement
    public static final class BodyAdapter<R> implements CallAdapter<R, CompletableFuture<R>> {
        /**
         * Type the body is decoded into; responseType reports it to Retrofit.
         */
        public final Type bodyType;

        public BodyAdapter(Type bodyType) {
            this.bodyType = bodyType;
        }

        @Override
        public Type responseType() {
            return bodyType;
        }

        @Override
        public CompletableFuture<R> adapt(PendingCall call) {
            // The future keeps the call so that cancelling it can cancel the request.
            CallCancellableFuture<R> future = new CallCancellableFuture<>(call);
            // enqueue does not wait, so the future is returned before any response arrives and is
            // completed from the callback.
            call.enqueue(new BodyCallback(future));
            return future;
        }

        @IgnoreJRERequirement
        public final class BodyCallback implements Callback<R> {
            public final CallCancellableFuture future;

            public BodyCallback(CallCancellableFuture future) {
                this.future = future;
            }

            @Override
            public void onResponse(Call<R> call, ResultHolder<R> response) {
                // Only a successful status yields the body; a 404, for example, completes
                // exceptionally with an HttpException that wraps the whole response holder.
                if (response.status.isSuccessful()) {
                    future.complete(response.value);
                } else {
                    future.completeExceptionally(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A failure reported by the call completes the future exceptionally with that same
                // throwable.
                future.completeExceptionally(t);
            }
        }
    }

    /**
     * A callback adapter that completes the {@link CompletableFuture} with the whole {@link ResultHolder}.
     * */
    @IgnoreJRERequirement
    public static final class ResponseAdapter<R> implements CallAdapter<R, CompletableFuture<ResultHolder<R>>> {
        /**
         * Type of the holder's value, taken from inside ResultHolder<X>, not the holder type
         * itself.
         */
        public final Type responseType;

        public ResponseAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public CompletableFuture<ResultHolder<R>> adapt(PendingCall call) {
            CallCancellableFuture<ResultHolder<R>> future = new CallCancellableFuture<>(call);
            call.enqueue(new ResponseCallback(future));
            return future;
        }

        @IgnoreJRERequirement
        public final class ResponseCallback implements Callback<R> {
            public final CallCancellableFuture future;

            public ResponseCallback(CallCancellableFuture future) {
                this.future = future;
            }

            @Override
            public void onResponse(Call<R> call, ResultHolder<R> response) {
                // Unlike BodyCallback, any response, including an error status, completes the
                // future normally, and callers check the status themselves.
                future.complete(response);
            }

            @Override
            public void onFailure(Throwable t) {
                future.completeExceptionally(t);
            }
        }
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations) {
        // Null tells Retrofit this factory does not handle the type, so a Call<Foo> return type is
        // left to other factories.
        if (TypeUtils.getRawType(returnType) != CompletableFuture.class) {
            return null;
        }

        // A raw CompletableFuture has no body type to read, so it is rejected rather than guessed.
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException(
                "CompletableFuture return type must be parameterized "
                + "as CompletableFuture<Foo> or CompletableFuture<? extends Foo>"
            );
        }

        // For CompletableFuture<? extends Foo> the upper bound Foo is used; index 0 is the only
        // type argument.
        Type innerType = TypeUtils.getParameterUpperBound(0, (ParameterizedType) returnType);

        // Any inner type other than ResultHolder is the body type itself, so
        // CompletableFuture<User> gets a BodyAdapter for User.
        if (TypeUtils.getRawType(innerType) != ResultHolder.class) {
            return new BodyAdapter<>(innerType);
        }

        // A raw ResultHolder gives no body type, so it is rejected the same way as a raw future.
        if (!(innerType instanceof ParameterizedType)) {
            throw new IllegalStateException(
                "Response must be parameterized as Response<Foo> or Response<? extends Foo>"
            );
        }

        // For CompletableFuture<ResultHolder<User>> this is User, the type the body is converted
        // into.
        Type responseType = TypeUtils.getParameterUpperBound(0, (ParameterizedType) innerType);
        return new ResponseAdapter<>(responseType);
    }

    /**
     * A future whose cancellation also cancels the underlying call when interruption is allowed.
     */
    @IgnoreJRERequirement
    public static final class CallCancellableFuture<T> extends CompletableFuture<T> {
        /**
         * Call cancelled together with the future.
         */
        public final PendingCall call;
        public CallCancellableFuture(PendingCall call) {
            this.call = call;
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // Without permission to interrupt, only the future is cancelled and the request keeps
            // running.
            if (mayInterruptIfRunning) {
                call.cancel();
            }
            // The future is cancelled in both cases, and this returns true if it is now cancelled.
            return super.cancel(mayInterruptIfRunning);
        }
    }
}
