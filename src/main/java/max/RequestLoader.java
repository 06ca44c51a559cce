/*
 * Loader contract for LoadRequests, plus a builder that assembles the concrete LoaderImpl. The
 * builder starts from LoadRequest.Defaults.DEFAULT and an empty extras builder. build() turns the
 * collected extras into an immutable map and copies every default field into new Defaults that
 * carry those extras. It then wraps the defaults, two SafeLazy helpers and a new component
 * registry builder into LoaderImpl options.
 */
package max;

import android.content.Context;

public interface RequestLoader {
    RequestHandle execute(LoadRequest request);

    final class Builder {
        public final Context appContext;
        public final LoadRequest.Defaults config;
        public final Extras.Builder clientBuilder;

        public Builder(Context context) {
            // Keeps the application context rather than the one passed in, so a passed Activity
            // context is not held by the builder or the options.
            this.appContext = context.getApplicationContext();
            this.config = LoadRequest.Defaults.DEFAULT;
            this.clientBuilder = new Extras.Builder();
        }

        public final LoaderImpl build() {
            Extras.Builder builder = this.clientBuilder;
            // Entries gathered in clientBuilder's data map become an immutable map for the new
            // defaults.
            Extras extras = new Extras(MapUtils.toImmutableMap(builder.data));
            LoadRequest.Defaults config = this.config;
            FileStore fileStore = config.fileStore;
            TaskDispatcher interceptorDispatcher = config.interceptorDispatcher;
            TaskDispatcher fetcherDispatcher = config.fetcherDispatcher;
            TaskDispatcher decoderDispatcher = config.decoderDispatcher;
            int memoryCachePolicy = config.memoryCachePolicy;
            int diskCachePolicy = config.diskCachePolicy;
            int networkCachePolicy = config.networkCachePolicy;
            Callback4<LoadRequest, LoadedImage> placeholderFactory = config.placeholderFactory;
            Callback4<LoadRequest, LoadedImage> errorFactory = config.errorFactory;
            Callback4<LoadRequest, LoadedImage> fallbackFactory = config.fallbackFactory;
            SizeResolver sizeResolver = config.sizeResolver;
            ScaleMode scale = config.scale;
            PrecisionMode precision = config.precision;
            // same defaults, but carrying the extras collected by this builder
            LoadRequest.Defaults defaults = new LoadRequest.Defaults(fileStore, interceptorDispatcher, fetcherDispatcher, decoderDispatcher,
                    memoryCachePolicy, diskCachePolicy, networkCachePolicy, placeholderFactory, errorFactory, fallbackFactory,
                    sizeResolver, scale, precision, extras);
            ActionRunner actionRunner = new ActionRunner(this, 8);
            SafeLazy runnerLazy = new SafeLazy<>(actionRunner);
            DefaultInitializer initializer = new DefaultInitializer(0);
            SafeLazy eventLazy = new SafeLazy<>(initializer);
            // Each build() call creates its own component registry builder.
            ComponentRegistryBuilder componentRegistryBuilder = new ComponentRegistryBuilder();
            Context context = this.appContext;
            LoaderImpl.Options options = new LoaderImpl.Options(context, defaults, runnerLazy, eventLazy, componentRegistryBuilder);
            // Every call yields a separate LoaderImpl, so the builder can be used more than once.
            return new LoaderImpl(options);
        }
    }
}
