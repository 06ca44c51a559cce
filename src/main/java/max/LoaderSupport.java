/*
 * Abstract API that manages data loaders by integer id. A listener creates each loader and is told
 * when it finishes or is reset, and getInstance builds a LoaderSupportImpl from an owner's
 * view-model store.
 */
package max;

import android.os.Bundle;

public abstract class LoaderSupport {

    public interface LoaderListener<D> {
        DataLoader<D> onCreateLoader(int i, Bundle bundle);

        void onLoadFinished(DataLoader<D> loader, D d);

        void onLoaderReset(DataLoader<D> loader);
    }

    public abstract void destroyLoader(int id);

    public static LoaderSupportImpl getInstance(LifecycleProvider owner) {
        // The owner must also implement StoreOwner, or the cast throws ClassCastException.
        return new LoaderSupportImpl(owner, ((StoreOwner) owner).getViewModelStore());
    }

    public abstract <D> DataLoader<D> initLoader(int id, Bundle args, LoaderListener<D> callback);

    public abstract <D> DataLoader<D> restartLoader(int id, Bundle args, LoaderListener<D> callback);
}
