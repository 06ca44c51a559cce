package max;

import java.io.Serializable;

public final class LazyValue<T> implements ValueHolder2<T>, kotlin.Lazy<T>, Serializable {

    public Producer<? extends T> initializer;

    public Object value;

    @Override
    public final String toString() {
        return value != FlowUtils.UNINITIALIZED ? String.valueOf(getValue())
                : "Lazy value not initialized yet.";
    }

    @Override
    public final T getValue() {
        if (value == FlowUtils.UNINITIALIZED) {
            // The first read runs the initializer and then drops it; later reads return the stored
            // value.
            value = initializer.invoke();
            initializer = null;
        }
        return (T) value;
    }

    @Override
    public final boolean isInitialized() {
        return value != FlowUtils.UNINITIALIZED;
    }


}
