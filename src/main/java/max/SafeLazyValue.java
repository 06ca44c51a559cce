/*
 * Lazy value that is safe across threads. Several threads may run the initializer, but only the
 * first compare-and-set from the unset sentinel stores its result, and every caller then returns
 * that stored value.
 */
package max;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeLazyValue<T> extends LazyValue<T> implements ValueHolder2<T>, kotlin.Lazy<T>, Serializable {

    // looked up by name through valueUpdater
    public volatile Object e;
    public volatile Producer<? extends T> initializer;

    public static final AtomicReferenceFieldUpdater<SafeLazyValue, Object> valueUpdater
            = AtomicReferenceFieldUpdater.newUpdater(SafeLazyValue.class, Object.class, "e");

    @Override
    public final T getValue() {
        Object cached = this.e;
        if (cached != FlowUtils.INSTANCE2) {
            return (T) cached;
        } else {
            Producer inject = this.initializer;
            if (inject != null) {
                T temp = (T)inject.invoke();
                AtomicReferenceFieldUpdater updateValue = valueUpdater;
                do {
                    // The winning thread clears initializer so nothing more is computed. A losing
                    // thread leaves the loop once e holds another value and returns it.
                    if (updateValue.compareAndSet(this, FlowUtils.INSTANCE2, temp)) {
                        this.initializer = null;
                        return temp;
                    }
                } while (updateValue.get(this) == FlowUtils.INSTANCE2);
            }
            // Also reached when initializer is already null, since another thread finished first.
            return (T)this.e;
        }
    }

    @Override
    public final boolean isInitialized() {
        return this.e != FlowUtils.INSTANCE2;
    }

    @Override
    public final String toString() {
        return this.e != FlowUtils.INSTANCE2 ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }

    public SafeLazyValue() {
        throw null;
    }

    public SafeLazyValue(int i) {
    }
}
