package max;

import java.io.Serializable;

/**
 * Lazy holder without locking. SafeLazy and SafeLazyValue extend it, so callers that cast any of
 * the holders CommonUtils.lazy makes to LazyValue, ValueHolder2 or kotlin.Lazy all find it.
 */
public class LazyValue<T> implements ValueHolder2<T>, kotlin.Lazy<T>, Serializable {

    public Producer<? extends T> initializer;

    public Object value;

    public LazyValue() {
    }

    public LazyValue(Producer<? extends T> initializer) {
        this.initializer = initializer;
        this.value = FlowUtils.UNINITIALIZED;
    }

    @Override
    public String toString() {
        return value != FlowUtils.UNINITIALIZED ? String.valueOf(getValue())
                : "Lazy value not initialized yet.";
    }

    @Override
    public T getValue() {
        if (value == FlowUtils.UNINITIALIZED) {
            // The first read runs the initializer and then drops it; later reads return the stored
            // value.
            value = initializer.invoke();
            initializer = null;
        }
        return (T) value;
    }

    @Override
    public boolean isInitialized() {
        return value != FlowUtils.UNINITIALIZED;
    }


}
