/*
 * Implements a reflective wildcard type with at most one upper bound and one lower bound. A null
 * upper bound is reported as Object. Equality and hashing therefore compare the bound arrays the
 * wildcard reports, not the stored fields.
 */
package max;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class WildcardTypeImpl implements WildcardType, Type {

    /**
     * With both bounds null, the name is "?" and the only upper bound is Object.
     */
    public static final WildcardTypeImpl UNBOUNDED = new WildcardTypeImpl(null, null);

    public final Type upperBound;
    public final Type lowerBound;

    public WildcardTypeImpl(Type type, Type type2) {
        this.upperBound = type;
        this.lowerBound = type2;
    }

    @Override
    public final boolean equals(Object object) {
        return (object instanceof WildcardType) && Arrays.equals(getUpperBounds(), ((WildcardType) object).getUpperBounds()) && Arrays.equals(getLowerBounds(), ((WildcardType) object).getLowerBounds());
    }

    @Override
    public final Type[] getLowerBounds() {
        Type type = this.lowerBound;
        // A new array is made on each call, so a caller that edits the returned array does not
        // change this object.
        return type != null ? new Type[]{type} : new Type[0];
    }

    @Override
    public final String getTypeName() {
        Type type = this.lowerBound;
        if (type != null) {
            // A lower bound is named first, and the upper bound is then left out of the name.
            return "? super " + TypeNames.nameOf(type);
        }
        Type type2 = this.upperBound;
        return (type2 == null || Intrinsics.areEqual(type2, Object.class)) ? "?" : "? extends " + TypeNames.nameOf(type2);
    }

    @Override
    public final Type[] getUpperBounds() {
        Type type = this.upperBound;
        if (type == null) {
            type = Object.class;
        }
        return new Type[]{type};
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(getUpperBounds()) ^ Arrays.hashCode(getLowerBounds());
    }

    @Override
    public final String toString() {
        return getTypeName();
    }
}
