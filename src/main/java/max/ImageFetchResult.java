/*
 * Value object for one image result, made of the image, whether it was sampled and its data
 * source; equals and hashCode both use all three.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class ImageFetchResult implements ImageKey {
    public final DataSource dataSource;
    public final SpriteLayer image;
    public final boolean isSampled;

    public ImageFetchResult(SpriteLayer spriteLayer, boolean z, DataSource dataSource) {
        this.image = spriteLayer;
        this.isSampled = z;
        this.dataSource = dataSource;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageFetchResult)) {
            return false;
        }
        ImageFetchResult imageFetchResult = (ImageFetchResult) obj;
        if (!Intrinsics.areEqual(this.image, imageFetchResult.image) || this.isSampled != imageFetchResult.isSampled) {
            return false;
        }
        // dataSource is compared by reference, while the image is compared with a null-safe
        // equals.
        return this.dataSource == imageFetchResult.dataSource;
    }

    public final int hashCode() {
        // The hash starts from the image's hash times 31, folds in isSampled through a helper and
        // adds dataSource's hash. It calls hashCode on image and dataSource directly, so both must
        // be non-null.
        return this.dataSource.hashCode() + io.sentry.android.core.v0.g(this.image.hashCode() * 31, this.isSampled, 31);
    }

    public final String toString() {
        return "ImageFetchResult(image=" + this.image + ", isSampled=" + this.isSampled + ", dataSource=" + this.dataSource + ')';
    }
}
