/*
 * Adapts a reflection WildcardType to this code's type model. isPending tells whether the first
 * upper bound is something other than Object. getBound turns the single lower bound, or else a
 * single non-Object upper bound, into a primitive, array, wildcard or classifier wrapper.
 * Annotations are always the empty list.
 */
package max;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

public final class WildcardTypeImpl2 extends Snapshot implements Pending {

    public final WildcardType wildcard;

    public final EmptyList annotations;

    public WildcardTypeImpl2(WildcardType wildcard) {
        this.wildcard = wildcard;
        this.annotations = EmptyList.INSTANCE;
    }

    @Override
    public final boolean isPending() {
        // For "? extends Number" the first upper bound is Number, so this is true; for "?" and "?
        // super String" reflection reports Object, so it is false. An empty bounds array also
        // gives true.
        Type[] upperBounds = this.wildcard.getUpperBounds();
        return !Intrinsics.areEqual(ArraysKt.firstOrNull(upperBounds), Object.class);
    }

    @Override
    public final Snapshot getBound() {
        WildcardType wildcard = this.wildcard;
        Type[] upperBounds = wildcard.getUpperBounds();
        Type[] lowerBounds = wildcard.getLowerBounds();
        // More than one bound on either side throws before any conversion.
        if (upperBounds.length > 1 || lowerBounds.length > 1) {
            String s = "Wildcard types with many bounds are not yet supported: " + wildcard;
            throw new UnsupportedOperationException(s);
        }
        // A lower bound takes precedence, so "? super Integer" yields a classifier type for
        // Integer.
        if (lowerBounds.length == 1) {
            Type res = ArraysKt.single(lowerBounds);
            // Primitive classes map to ReflectPrimitiveType, generic arrays and array classes to
            // ArrayTypeAdapter, nested wildcards to a new WildcardTypeImpl2, and every other type
            // to ReflectJavaClassifierType.
            boolean isClass = res instanceof Class;
            if (isClass) {
                Class clazz = (Class) res;
                if (clazz.isPrimitive()) {
                    return new ReflectPrimitiveType(clazz);
                }
            }
            if (!(res instanceof GenericArrayType) && (!isClass || !((Class) res).isArray())) {
                if (res instanceof WildcardType) {
                    return new WildcardTypeImpl2((WildcardType) res);
                }
                return new ReflectJavaClassifierType(res);
            }
            return new ArrayTypeAdapter(res);
        }
        if (upperBounds.length == 1) {
            Type res = ArraysKt.single(upperBounds);
            // An upper bound of Object means the wildcard is unbounded, so "?" skips this block
            // and ends at the null return.
            if (!Intrinsics.areEqual(res, Object.class)) {
                boolean isClass = res instanceof Class;
                if (isClass) {
                    Class clazz = (Class) res;
                    if (clazz.isPrimitive()) {
                        return new ReflectPrimitiveType(clazz);
                    }
                }
                if (!(res instanceof GenericArrayType) && (!isClass || !((Class) res).isArray())) {
                    if (res instanceof WildcardType) {
                        return new WildcardTypeImpl2((WildcardType) res);
                    }
                    return new ReflectJavaClassifierType(res);
                }
                return new ArrayTypeAdapter(res);
            }
        }
        // Reached when no lower bound exists and the upper bound is Object or missing.
        return null;
    }

    @Override
    public final Collection<JavaAnnotation> getAnnotations() {
        return this.annotations;
    }

    @Override
    public final Type getReflectType() {
        return this.wildcard;
    }
}
