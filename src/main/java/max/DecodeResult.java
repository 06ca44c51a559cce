/*
 * Pairs a SpriteLayer with a flag telling whether it was sampled, as a value type with equality,
 * hash and text form over both fields.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class DecodeResult {
    public final SpriteLayer image;
    public final boolean isSampled;

    public DecodeResult(SpriteLayer image, boolean isSampled) {
        this.image = image;
        this.isSampled = isSampled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DecodeResult)) return false;
        DecodeResult o = (DecodeResult) other;
        if (!Intrinsics.areEqual(this.image, o.image)) return false;
        return this.isSampled == o.isSampled;
    }

    @Override
    public final int hashCode() {
        // The hash is image.hashCode() * 31 + Boolean.hashCode(isSampled), so image must be
        // non-null here even though equals accepts two null images.
        return Boolean.hashCode(this.isSampled) + (this.image.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "DecodeResult(image=" + this.image + ", isSampled=" + this.isSampled + ")";
    }
}
