/*
 * Lazy value that runs its producer only once, under a lock on this object. The result is cached
 * in a volatile field, where the UNINITIALIZED_VALUE sentinel means not yet computed.
 */
package max;

import java.io.Serializable;

public final class SafeLazy<T> extends LazyValue<T> implements ValueHolder2<T>, kotlin.Lazy<T>, Serializable {

    public volatile Object _value;
    public Producer<? extends T> initializer;
    public final Object lock;

    public SafeLazy(Producer<? extends T> initializer) {
        this.initializer = initializer;
        this._value = FlowUtils.UNINITIALIZED_VALUE;
        this.lock = this;
    }

    @Override
    public final T getValue() {
        T t;
        Object t2 = _value;
        // Double-checked: the lock-free read returns a value that is already computed, and the
        // second read inside the lock stops two racing threads from both running the producer.
        if (t2 == FlowUtils.UNINITIALIZED_VALUE) {
            synchronized (lock) {
                t = (T) _value;
                if (t == FlowUtils.UNINITIALIZED_VALUE) {
                    Producer<? extends T> initializerVar = initializer;
                    // If invoke throws, _value stays the sentinel and initializer is kept, so the
                    // next call retries.
                    t = initializerVar.invoke();
                    _value = t;
                    // Dropping the producer after it has run lets whatever it references be
                    // collected.
                    initializer = null;
                }
            }
            return t;
        } else {
            return (T) t2;
        }
    }

    @Override
    public final boolean isInitialized() {
        return _value != FlowUtils.UNINITIALIZED_VALUE;
    }

    @Override
    public final String toString() {
        return _value != FlowUtils.UNINITIALIZED_VALUE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
