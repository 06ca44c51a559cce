/*
 * Works out the Java type of one type argument of a reflected type, by index. A plain class gives
 * its array component type or Object. A generic array gives its component type, for index 0 only.
 * A parameterized type looks the argument up in a separately supplied list and resolves wildcards
 * to one of their bounds.
 */
package max;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.List;
import kotlin.collections.ArraysKt;

public final class TypeArgumentProvider implements Producer {
    public final ReflectedType javaType;
    public final int argumentIndex;
    public final Object typeArgumentsLazy;

    public TypeArgumentProvider(ReflectedType type, int index, ValueHolder2 typeArguments) {
        this.javaType = type;
        this.argumentIndex = index;
        this.typeArgumentsLazy = typeArguments;
    }

    @Override
    public final Object invoke() {
        ReflectedType javaType = this.javaType;
        Type type = javaType.getJavaType();
        // For a raw Class the index is ignored: String[] gives String and any non-array class
        // gives Object.
        if (type instanceof Class) {
            Class clazz = (Class) type;
            if (clazz.isArray()) {
                return clazz.getComponentType();
            }
            return Object.class;
        }
        boolean isGenericArray = type instanceof GenericArrayType;
        int index = this.argumentIndex;
        if (isGenericArray) {
            if (index != 0) {
                throw new UnsupportedMethodException("Array type has been queried for a non-0th argument: " + javaType);
            }
            return ((GenericArrayType) type).getGenericComponentType();
        }
        // Type variables, wildcards and any other type that is not a Class, a generic array or a
        // parameterized type throw here.
        if (!(type instanceof ParameterizedType)) {
            throw new UnsupportedMethodException("Non-generic type has been queried for arguments: " + javaType);
        }

        // The argument list is read only for parameterized types; an index past its end fails in
        // get.
        Type argument = (Type) ((List) ((ValueHolder2) this.typeArgumentsLazy).getValue()).get(index);
        if (!(argument instanceof WildcardType)) {
            return argument;
        }
        WildcardType wildcard = (WildcardType) argument;
        // A wildcard resolves to its lower bound if it has one, else its first upper bound. For
        // example, ? super Number gives Number, ? extends CharSequence gives CharSequence and a
        // bare ? gives Object.
        Type lowerBound = ArraysKt.firstOrNull(wildcard.getLowerBounds());
        if (lowerBound == null) {
            return (Type) ArraysKt.first(wildcard.getUpperBounds());
        }
        return lowerBound;
    }
}
