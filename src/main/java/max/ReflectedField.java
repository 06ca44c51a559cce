/*
 * Adapts a reflected Field to the field model: getMember returns the field, isEnumConstant asks
 * the field, and getType maps its generic type to a type model.
 */
package max;

import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public final class ReflectedField extends ReflectedMember implements FieldModel {
    public final Field field;

    public ReflectedField(Field field) {
        this.field = field;
    }

    @Override
    public final Member getMember() {
        return this.field;
    }

    @Override
    public final Source getType() {
        // Primitive classes become primitive types, generic array types and array classes become
        // array adapters, and wildcards become wildcard types. Anything else becomes a classifier
        // type. Example: an int[] field gives an ArrayTypeAdapter, and a List<String> field gives
        // a ReflectedClassifierType.
        Type genericType = field.getGenericType();
        boolean isClass = genericType instanceof Class;
        if (isClass) {
            Class type = (Class) genericType;
            if (type.isPrimitive()) {
                return new ReflectedPrimitiveType(type);
            }
        }

        if (!(genericType instanceof GenericArrayType) && (!isClass || !((Class) genericType).isArray())) {
            if (genericType instanceof WildcardType) {
                return new WildcardTypeImpl2((WildcardType) genericType);
            }
            return new ReflectedClassifierType(genericType);
        }

        return new ArrayTypeAdapter(genericType);
    }

    @Override
    public final boolean isEnumConstant() {
        return field.isEnumConstant();
    }
}
