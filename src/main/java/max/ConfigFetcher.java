/*
 * Coil fetch contract: awaitResult delivers a FetchResult through a Kotlin continuation, and
 * Factory builds one fetcher per request.
 */
package max;

import coil3.ImageLoader;
import coil3.fetch.FetchResult;
import coil3.request.Options;

import kotlin.coroutines.Continuation;

public interface ConfigFetcher {
    Object awaitResult(Continuation<? super FetchResult> continuation);

    public interface Factory<T> {
        ConfigFetcher create(Object context, Options formatArgs, ImageLoader dispatcher);
    }
}
