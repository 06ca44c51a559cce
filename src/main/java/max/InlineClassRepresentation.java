/*
 * Holds the underlying property name and type of an inline class; matchesProperty tests a name
 * against the stored one with null-aware equality, so a null name matches a null stored name.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class InlineClassRepresentation<Type extends qq3> extends gq4<Type> {
    public final mr2 underlyingPropertyName;
    public final Type underlyingType;

    public InlineClassRepresentation(mr2 name, Type type) {
        this.underlyingPropertyName = name;
        this.underlyingType = type;
    }

    @Override
    public final boolean matchesProperty(mr2 name) {
        return Intrinsics.areEqual(underlyingPropertyName, name);
    }

    @Override
    public final String toString() {
        return "InlineClassRepresentation(underlyingPropertyName=" + underlyingPropertyName + ", underlyingType=" + underlyingType + ")";
    }
}
