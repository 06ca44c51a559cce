package max;

import kotlin.coroutines.Continuation;

public interface ConfigFetcher {
    Object awaitResult(Continuation<? super ConfigResult> continuation);

    public interface Factory<T> {
        ConfigFetcher create(Object context, FormatArgs formatArgs, Dispatcher dispatcher);
    }
}
