/*
 * Abstract holder built around either a FloatValueHolder or a typed value, with the other left
 * null. Subclasses supply resolve against a module descriptor. Equality, hash and string form all
 * go through getValue, so unless getValue is overridden, holders built from a FloatValueHolder
 * have a null value, compare equal to each other and hash to 0.
 */
package max;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import kotlin.jvm.internal.Intrinsics;
import androidx.dynamicanimation.animation.FloatValueHolder;

/**
 * Exposes the FloatHolder that DynamicAnimation.b writes each frame's value into.
 */
public abstract class ValueHolder<T> {
    public final FloatValueHolder floatHolder;
    public final T value;

    public ValueHolder(FloatValueHolder floatHolder) {
        super();
        this.floatHolder = floatHolder;
        this.value = null;
    }

    public ValueHolder(T value) {
        super();
        this.floatHolder = null;
        this.value = value;
    }

    public abstract KotlinType resolve(ModuleDescriptor moduleDescriptor);

    public T getValue() { return value; }

    /**
     * Identity short-circuits; otherwise the values are compared with null-safe equality, and an
     * argument that is not a ValueHolder counts as having a null value.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            ValueHolder valueHolder = other instanceof ValueHolder ? (ValueHolder) other : null;
            if (!Intrinsics.areEqual(getValue(), valueHolder != null ? valueHolder.getValue() : null)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        T value = getValue();
        // A null value hashes to 0, in line with equals treating two null values as equal.
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        // A holder with no value prints as null.
        return String.valueOf(getValue());
    }
}
