/*
 * Wraps a reflective array type and resolves its element type once, in the constructor, into one
 * of four element adapters: primitive, nested array (another ArrayTypeAdapter, built recursively),
 * wildcard, or plain classifier. Both generic array types and array Class objects are accepted,
 * and any other Type is rejected with IllegalArgumentException. The element adapter is returned by
 * getCurrentState, the original type by getType, and the annotation list is always empty.
 */
package max;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;
import kotlin.collections.EmptyList;

public final class ArrayTypeAdapter extends Snapshot implements ResultProvider {
    public final Type type;
    public final Snapshot componentAdapter;
    public final EmptyList annotations = EmptyList.INSTANCE;

    public ArrayTypeAdapter(Type type) {
        Snapshot primitiveType;
        this.type = type;
        // Generic form: for List<String>[] the component List<String> is neither a Class nor a
        // wildcard, so it becomes a ReflectJavaClassifierType, while for T[][] the component T[]
        // is itself a GenericArrayType and recurses.
        if (type instanceof GenericArrayType) {
            Type genericComponentType = ((GenericArrayType) type).getGenericComponentType();
            boolean isClass = genericComponentType instanceof Class;
            if (isClass && ((Class) genericComponentType).isPrimitive()) {
                primitiveType = new PrimitiveType((Class) genericComponentType);
            } else if ((genericComponentType instanceof GenericArrayType) || (isClass && ((Class) genericComponentType).isArray())) {
                primitiveType = new ArrayTypeAdapter(genericComponentType);
            } else if (genericComponentType instanceof WildcardType) {
                primitiveType = new WildcardTypeImpl2((WildcardType) genericComponentType);
            } else {
                primitiveType = new ReflectJavaClassifierType(genericComponentType);
            }
        } else if ((type instanceof Class) && ((Class) type).isArray()) {
            Class componentType = ((Class) type).getComponentType();
            if (componentType.isPrimitive()) {
                primitiveType = new PrimitiveType(componentType);
            } else if (((Object) componentType instanceof GenericArrayType) || componentType.isArray()) {
                primitiveType = new ArrayTypeAdapter(componentType);
            } else if ((Object) componentType instanceof WildcardType) {
                primitiveType = new WildcardTypeImpl2((WildcardType) (Object) componentType);
            } else {
                primitiveType = new ReflectJavaClassifierType(componentType);
            }
        } else {
            throw new IllegalArgumentException("Not an array type (" + type.getClass() + "): " + type);
        }
        // Every accepted path assigns the adapter exactly once, so the field is never left null.
        this.componentAdapter = primitiveType;
    }

    @Override
    public final Snapshot getCurrentState() {
        return this.componentAdapter;
    }

    @Override
    public final Collection getAnnotations() {
        return this.annotations;
    }

    @Override
    public final Type getType() {
        return this.type;
    }
}
