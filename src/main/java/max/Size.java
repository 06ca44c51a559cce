/*
 * Immutable pair of width and height Dimensions with value equality. ZERO holds
 * Dimension.Undefined in both fields, and equals, hashCode and toString all consider exactly these
 * two fields.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class Size {
    public static final Size ZERO;
    public final Dimension width;
    public final Dimension height;

    static {
        Dimension.Undefined undefined;
        // The single Undefined instance is shared by both fields of ZERO.
        ZERO = new Size(undefined = Dimension.Undefined.INSTANCE, undefined);
    }

    public Size(final Dimension width, final Dimension height2) {
        this.width = width;
        this.height = height2;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Size)) {
            return false;
        }
        final Size size2 = (Size)o;
        // Intrinsics.areEqual compares with equals and treats two nulls as equal; width is
        // compared before height.
        if (!Intrinsics.areEqual(this.width, size2.width)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.height, size2.height)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * width hash + height hash, so swapped values usually hash differently;
        // equal sizes always hash alike because both fields feed equals too.
        return this.height.hashCode() + this.width.hashCode() * 31;
    }

    @Override
    public final String toString() {
        // Produces text of the form Size(width=..., height=...), using each Dimension's own
        // toString.
        final StringBuilder sb = new StringBuilder("Size(width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(')');
        return sb.toString();
    }
}
