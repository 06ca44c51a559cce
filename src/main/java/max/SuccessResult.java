/*
 * Immutable result of a successful image load, holding the decoded image, its request, the data
 * source, the optional memory and disk cache keys, and two flags. getSource exposes the request,
 * while equals, hashCode and toString each cover all seven fields with value semantics.
 */
package max;

import coil3.decode.DataSource;
import coil3.memory.MemoryCache;
import coil3.request.ImageRequest;
import kotlin.jvm.internal.Intrinsics;

public final class SuccessResult implements SourceProvider {
    public final SpriteLayer image;
    public final ImageRequest request;
    public final DataSource dataSource;
    /**
     * May be null; equals and hashCode both allow for that.
     */
    public final MemoryCache.Key memoryCacheKey;
    /**
     * May be null, like the memory cache key.
     */
    public final String diskCacheKey;
    public final boolean isSampled;
    public final boolean isPlaceholderCached;

    public SuccessResult(SpriteLayer spriteLayer, ImageRequest request, DataSource dataSource, MemoryCache.Key key, String diskCacheKey, boolean isSampled, boolean isPlaceholderCached) {
        this.image = spriteLayer;
        this.request = request;
        this.dataSource = dataSource;
        this.memoryCacheKey = key;
        this.diskCacheKey = diskCacheKey;
        this.isSampled = isSampled;
        this.isPlaceholderCached = isPlaceholderCached;
    }

    @Override
    public final ImageRequest getSource() {
        return this.request;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessResult)) {
            return false;
        }
        SuccessResult successResult = (SuccessResult) obj;
        // The data source is compared by reference; the other object fields use null-safe
        // equality, so two results match only when every field matches.
        if (!Intrinsics.areEqual(this.image, successResult.image) || !Intrinsics.areEqual(this.request, successResult.request) || this.dataSource != successResult.dataSource || !Intrinsics.areEqual(this.memoryCacheKey, successResult.memoryCacheKey) || !Intrinsics.areEqual(this.diskCacheKey, successResult.diskCacheKey) || this.isSampled != successResult.isSampled || this.isPlaceholderCached != successResult.isPlaceholderCached) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields with multiplier 31, in declaration order. Image, request and data source
     * are dereferenced, so they must be non-null, while a null cache key adds 0. The isSampled
     * step goes through an external helper called with multiplier 31, and isPlaceholderCached is
     * added last.
     */
    public final int hashCode() {
        int hashCode = this.image.hashCode() * 31;
        int hashCode2 = (this.request.hashCode() + hashCode) * 31;
        int hashCode3 = (this.dataSource.hashCode() + hashCode2) * 31;
        MemoryCache.Key memoryCacheKey = this.memoryCacheKey;
        int hashCode4 = (hashCode3 + (memoryCacheKey != null ? memoryCacheKey.hashCode() : 0)) * 31;
        String diskCacheKey = this.diskCacheKey;
        return Boolean.hashCode(this.isPlaceholderCached) + io.sentry.android.core.v0.g((hashCode4 + (diskCacheKey != null ? diskCacheKey.hashCode() : 0)) * 31, this.isSampled, 31);
    }

    public final String toString() {
        return "SuccessResult(image=" + this.image + ", request=" + this.request + ", dataSource=" + this.dataSource + ", memoryCacheKey=" + this.memoryCacheKey + ", diskCacheKey=" + this.diskCacheKey + ", isSampled=" + this.isSampled + ", isPlaceholderCached=" + this.isPlaceholderCached + ')';
    }
}
