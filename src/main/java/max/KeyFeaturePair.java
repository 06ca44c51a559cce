/*
 * Immutable pairing of a cache key with a Play services Feature. Equality and hash both use the
 * two fields, so pairs work as map keys, and toString lists both fields by name.
 */
package max;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.Objects;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class KeyFeaturePair {

    public final CacheKey key;

    public final Feature feature;

    public KeyFeaturePair(CacheKey key, Feature feature) {
        this.key = key;
        this.feature = feature;
    }

    @Override
    public final boolean equals(Object o) {
        // Intrinsics.areEqual is null-safe, so two pairs with null keys and equal features compare
        // equal.
        if (o != null && o instanceof KeyFeaturePair) {
            KeyFeaturePair other = (KeyFeaturePair) o;
            return Intrinsics.areEqual(key, other.key)
                    && Intrinsics.areEqual(feature, other.feature);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes both fields in order, consistent with equals; a null field contributes 0 inside
        // Arrays.hashCode.
        return Arrays.hashCode(new Object[]{key, feature});
    }

    @Override
    public final String toString() {
        Objects.ToStringHelper helper = Objects.toStringHelper(this);
        helper.add("key", key);
        helper.add("feature", feature);
        return helper.toString();
    }
}
