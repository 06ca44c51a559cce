/*
 * Looks up or creates a view model in a keyed store under a lock, so concurrent get calls for the
 * same key share one instance. On creation, the key is added to a copy of the creation extras and
 * the factory is tried through up to three creation methods. The new instance replaces any
 * previous one in the store, and the displaced instance has b() called on it.
 */
package max;

public final class ViewModelRetriever {
    public final hs4 store;
    public final androidx.lifecycle.a0.b factory;
    public final sj0 creationExtras;
    public final ke2 lock;

    public ViewModelRetriever(hs4 store, androidx.lifecycle.a0.b factory, sj0 creationExtras) {
        this.store = store;
        this.factory = factory;
        this.creationExtras = creationExtras;
        lock = new ke2();
    }

    // Returns the cached instance when it has the requested class, otherwise creates and caches a new one
    public final <T extends es4> T get(b42<T> modelClass, String key) {
        es4 viewModel;
        synchronized (lock) {
            viewModel = (es4) store.a.get(key);
            if (modelClass.q(viewModel)) {
                androidx.lifecycle.a0.b currentFactory = factory;
                // A reused instance is handed back to the factory through d only when the factory
                // is an androidx.lifecycle.a0.d.
                if (currentFactory instanceof androidx.lifecycle.a0.d) {
                    ((androidx.lifecycle.a0.d) currentFactory).d(viewModel);
                }
            } else {
                rq2 extras = new rq2(creationExtras);
                extras.a(androidx.lifecycle.a0.a, key);
                androidx.lifecycle.a0.b currentFactory = factory;
                // An AbstractMethodError means the factory does not implement that creation
                // method, so the next call is tried. The last call takes only the class from g().
                try {
                    viewModel = currentFactory.b(modelClass, extras);
                } catch (AbstractMethodError e) {
                    try {
                        viewModel = currentFactory.c(((y10) modelClass).g(), extras);
                    } catch (AbstractMethodError e2) {
                        viewModel = currentFactory.a(((y10) modelClass).g());
                    }
                }
                es4 previous = (es4) store.a.put(key, viewModel);
                if (previous != null) {
                    previous.b();
                }
            }
        }
        return (T) viewModel;
    }
}
