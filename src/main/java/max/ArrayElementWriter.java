/*
 * Writes each element of any Java array, primitive or object, through one element adapter in index
 * order; a null array writes nothing.
 */
package max;

import java.lang.reflect.Array;

public final class ArrayElementWriter extends v53<Object> {
    public final v53 baseElementAdapter;

    public ArrayElementWriter(v53 elementAdapter) {
        this.baseElementAdapter = elementAdapter;
    }

    @Override
    public final void a(yn3 writer, Object obj) {
        if (obj == null) {
            return;
        }
        int length = Array.getLength(obj);
        for (int i = 0; i < length; i++) {
            this.baseElementAdapter.a(writer, Array.get(obj, i));
        }
    }
}
