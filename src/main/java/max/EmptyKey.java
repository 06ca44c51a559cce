/*
 * Memberless ApiClient key. All EmptyKey instances are equal and share one constant hash code, so
 * they all act as a single map key.
 */
package max;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyKey implements ApiClient.Key {
    public static final EmptyKey DEFAULT = new EmptyKey(0);

    public EmptyKey() {}

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EmptyKey)) {
            return false;
        }
        return Intrinsics.areEqual(null, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{null});
    }

    public EmptyKey(int i) {}
}
