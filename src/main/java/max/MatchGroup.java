/*
 * Immutable pair of a matched string and its IntRange, with equals, hashCode and toString that
 * cover both fields.
 */
package max;

import kotlin.ranges.IntRange;
import kotlin.jvm.internal.Intrinsics;

public final class MatchGroup {
    public final String value;
    public final IntRange range;

    public MatchGroup(String value, IntRange range) {
        this.value = value;
        this.range = range;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MatchGroup) {
                MatchGroup otherElement = (MatchGroup) other;
                // The value is compared with null-tolerant equality, then the range with the same
                // check.
                if (!Intrinsics.areEqual(this.value, otherElement.value)) {
                    return false;
                }
                return Intrinsics.areEqual(this.range, otherElement.range);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Both fields feed the hash, matching equals; value must be non-null here. For example,
        // value hash h and range hash r give 31 * h + r.
        int result = (this.value.hashCode() * 31) + this.range.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MatchGroup(");
        sb.append("value=").append(this.value).append(", ");
        sb.append("range=").append(this.range);
        sb.append(")");
        return sb.toString();
    }
}
