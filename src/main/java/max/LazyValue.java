package max;

import java.io.Serializable;

public final class LazyValue<T> implements ValueHolder<T>, Serializable {

    public Producer<? extends T> initializer;

    public Object value;

    @Override
    public final String toString() {
        return value != UninitializedValue.INSTANCE ? String.valueOf(getValue())
                : "Lazy value not initialized yet.";
    }

    @Override
    public final T getValue() {
        if (value == UninitializedValue.INSTANCE) {
            // The first read runs the initializer and then drops it; later reads return the stored
            // value.
            value = initializer.invoke();
            initializer = null;
        }
        return (T) value;
    }


}
