package max;

import kotlin.jvm.internal.Intrinsics;

public abstract class ValueHolder<T> {
    public final T value;

    public ValueHolder(T value) {
        this.value = value;
    }

    public abstract AbstractTypeBase resolve(TreeNode moduleDescriptor);

    public T getValue() { return value; }

    /**
     * Equality compares only getValue(), so holders of different subclasses with equal values are
     * equal.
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
        // Matches equals; a null value hashes to 0.
        T value = getValue();
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
