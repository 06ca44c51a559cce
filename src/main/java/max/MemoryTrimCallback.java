/*
 * Responds to system memory callbacks by shrinking an image cache whose provider is held only
 * weakly. onLowMemory is treated as level 80, which means a full clear. Any callback that finds
 * the provider collected calls release, which unregisters from context when one is set. Every
 * method synchronizes on the instance, so callbacks and release do not interleave.
 */
package max;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;

import java.lang.ref.WeakReference;

public final class MemoryTrimCallback implements ComponentCallbacks2 {
    /**
     * Used only by release to unregister. If it is null, release just marks itself done and drops
     * the reference.
     */
    public Context context;
    public boolean released;
    public final WeakReference<ImageCacheProvider> viewProvider;

    public MemoryTrimCallback(ImageCacheProvider imageCacheProvider) {
        this.viewProvider = new WeakReference<>(imageCacheProvider);
    }

    @Override
    public final synchronized void onConfigurationChanged(Configuration newConfig) {
        if (this.viewProvider.get() == null) {
            release();
        }
    }

    @Override
    public final synchronized void onLowMemory() {
        onTrimMemory(80);
    }

    @Override
    public final synchronized void onTrimMemory(int level) {
        ImageCacheProvider imageCacheProvider = this.viewProvider.get();
        if (imageCacheProvider != null) {
            // 40: app in background, 10: running low on memory
            if (level >= 40) {
                ImageCache imageCache = imageCacheProvider.getImageCache();
                if (imageCache != null) {
                    imageCache.clear();
                }
            } else if (level >= 10) {
                ImageCache imageCache = imageCacheProvider.getImageCache();
                if (imageCache != null) {
                    // Halves by integer division, for example a size of 101 trims to 50. A missing
                    // cache is skipped.
                    imageCache.trimToSize(imageCache.getSize() / 2);
                }
            }
        } else {
            release();
        }
    }

    public final synchronized void release() {
        // Makes release idempotent: later calls neither unregister again nor touch the reference.
        if (this.released) {
            return;
        }
        this.released = true;
        Context context2 = this.context;
        if (context2 != null) {
            context2.unregisterComponentCallbacks(this);
        }
        this.viewProvider.clear();
    }
}
