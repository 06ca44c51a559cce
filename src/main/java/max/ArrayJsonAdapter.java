/*
 * Moshi factory and adapter that read and write Java arrays as JSON arrays. The factory finds the
 * component type of a plain array class or a generic array type. It declines annotated or
 * non-array types and asks Moshi for an adapter for each element, then returns the result of c()
 * on a new ArrayJsonAdapter. Reading collects the elements into a list and then copies them into a
 * new array of the raw element class. Writing passes each element to the element adapter in index
 * order.
 */
package max;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;

public final class ArrayJsonAdapter extends JsonAdapter<Object> {
    public static final Factory FACTORY = new Factory() {
        @Override
        public final JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
            Type elementType;
            if (type instanceof GenericArrayType) {
                elementType = ((GenericArrayType) type).getGenericComponentType();
            } else if (type instanceof Class) {
                elementType = ((Class<?>) type).getComponentType();
            } else {
                elementType = null;
            }
            // A null component type means the type is not an array; returning null lets Moshi try
            // its other factories.
            if (elementType == null || !annotations.isEmpty()) {
                return null;
            }
            // Array.newInstance needs a Class, so a parameterized element such as List<String> is
            // reduced to its raw List class.
            Class<?> elementClass = ClassRefs2.rawType(elementType);
            JsonAdapter<Object> elementAdapter = moshi.adapter(elementType);
            return new ArrayJsonAdapter(elementClass, elementAdapter).c();
        }
    };

    public final Class<?> elementClass;
    public final JsonAdapter<Object> elementAdapter;

    public ArrayJsonAdapter(Class<?> elementClass, JsonAdapter<Object> elementAdapter) {
        this.elementClass = elementClass;
        this.elementAdapter = elementAdapter;
    }


    @Override public Object b(JsonReader reader) {
        // The element count is not known until endArray, so elements are buffered in a list first.
        List<Object> list = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            list.add(elementAdapter.b(reader));
        }
        reader.endArray();

        // Array.set unboxes values when the element class is primitive, so an int[] can be filled
        // from boxed Integers.
        Object array = Array.newInstance(elementClass, list.size());
        for (int i = 0; i < list.size(); i++) {
            Array.set(array, i, list.get(i));
        }
        return array;
    }

    @Override public void e(JsonWriterState writer, Object value) {
        writer.beginArray();
        // Array.getLength and Array.get work on primitive arrays as well as object arrays.
        for (int i = 0, size = Array.getLength(value); i < size; i++) {
            elementAdapter.e(writer, Array.get(value, i));
        }
        writer.endArray();
    }

    @Override public String toString() {
        return elementAdapter + ".array()";
    }
}
