/*
 * Retrofit CallAdapter that reports the declared response type and wraps each Call so its
 * callbacks are delivered on the given executor.
 */
package max;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;
import retrofit2.Call;
import retrofit2.CallAdapter;

public final class ExecutorCallAdapter implements CallAdapter<Object, Call<?>> {
    public final Executor callbackExecutor;
    public final Type responseType;

    public ExecutorCallAdapter(Type type, Executor executor) {
        this.responseType = type;
        this.callbackExecutor = executor;
    }

    @Override
    public final Type responseType() {
        return this.responseType;
    }

    @Override
    public final Call<?> adapt(Call<Object> call) {
        Executor executor = this.callbackExecutor;
        // With no executor, the call is returned unchanged, so callbacks are not redirected.
        return executor == null ? call : new ExecutorCallbackCall.Impl<>(executor, call);
    }
}
