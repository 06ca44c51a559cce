/*
 * A serializable box for one mutable value. Its text form is the value's text, or "null" when the
 * value is null.
 */
package max;

import java.io.Serializable;

public final class SerializableHolder<T> implements Serializable {
    public T value;

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
