package max;

import android.graphics.Bitmap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * This class is an abstraction for the operation of transforming a bitmap. [getCacheKey] and [equals] must provide
 * correct caching behaviour for the specific transformations it represents
 */
public abstract class BitmapTransformation {
    public abstract Bitmap transform(Bitmap bitmap, Size size);

    public abstract String getCacheKey();

    /**
     * Equality rests only on the cache key, so two transformations with the same key are treated
     * as the same transformation.
     */
    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof BitmapTransformation &&
                Intrinsics.areEqual(getCacheKey(), ((BitmapTransformation) other).getCacheKey());
    }

    /**
     * Hashes the same key that equals compares, so equal objects always share a hash.
     */
    @Override
    public final int hashCode() {
        return getCacheKey().hashCode();
    }

    @Override
    public final String toString() {
        return Reflection.getOrCreateKotlinClass(getClass()).getSimpleName() +
                '(' +
                "cacheKey=" + getCacheKey() +
                ')';
    }
}
