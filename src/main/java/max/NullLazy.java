/*
 * A value holder whose value is always null and whose text is "null".
 */
package max;

import java.io.Serializable;

public final class NullLazy<T> implements ValueHolder2<T>, Serializable {

    @Override
    public final T getValue() {
        return null;
    }

    @Override
    public final String toString() {
        return "null";
    }
}
