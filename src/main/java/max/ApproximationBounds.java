/*
 * Immutable pair of a lower and an upper value with value semantics. Two instances are equal when
 * both ends match under null-tolerant equality, and the hash code combines the hashes of both
 * ends.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class ApproximationBounds<T> {
    public final T lower;
    public final T upper;

    public ApproximationBounds(T lower, T upper) {
        this.lower = lower;
        this.upper = upper;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ApproximationBounds) {
                ApproximationBounds approximationBounds = (ApproximationBounds) obj;
                if (!Intrinsics.areEqual(this.lower, approximationBounds.lower)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.upper, approximationBounds.upper)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        T t = this.lower;
        int i = 0;
        // A null end counts as 0, and the lower hash is multiplied by 31, so bounds (a, b) and (b,
        // a) usually hash differently.
        int hashCode = (t != null ? t.hashCode() : 0) * 31;
        T t2 = this.upper;
        if (t2 != null) {
            i = t2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        return "ApproximationBounds(lower=" + this.lower + ", upper=" + this.upper + ")";
    }
}
