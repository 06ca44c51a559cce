/*
 * Coroutine context element that puts a value into a ThreadLocal while a coroutine runs on a
 * thread and restores the previous value afterwards. updateThreadState saves the old value and
 * installs this one, and restoreThreadState puts back whatever it saved. Lookup and removal match
 * on a key built from the ThreadLocal.
 */
package max;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;

public final class ThreadLocalElement<T> implements ThreadStateElement<T> {
    public final ThreadLocalKey key;
    public final T value;
    public final ThreadLocal<T> threadLocal;

    public ThreadLocalElement(T value, ThreadLocal<T> threadLocal) {
        this.value = value;
        this.threadLocal = threadLocal;
        // get and minusKey compare against this key with equals, so the key decides which context
        // keys address this element.
        this.key = new ThreadLocalKey(threadLocal);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.DefaultImpls.plus(this, context);
    }

    @Override
    public final void restoreThreadState(Object oldState) {
        // oldState is the value updateThreadState returned, so the pair must be called in that
        // order on the same thread.
        this.threadLocal.set((T) oldState);
    }

    @Override
    public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> contextKey) {
        if (this.key.equals(contextKey)) {
            return (E) this;
        }
        return null;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key<?> contextKey) {
        if (this.key.equals(contextKey)) {
            // Removing this element's own key leaves DefaultContext.INSTANCE; any other key leaves
            // the element unchanged.
            return DefaultContext.INSTANCE;
        }
        return this;
    }

    @Override
    public final T updateThreadState(CoroutineContext coroutineContext) {
        // The value found before switching is returned so that restoreThreadState can put it back
        // later.
        T t = this.threadLocal.get();
        this.threadLocal.set(this.value);
        return t;
    }

    @Override
    public final <R> R fold(R r, Function2<? super R, ? super CoroutineContext.Element, ? extends R> function2) {
        // As a single element, folding applies the function once, to the initial value and this
        // element.
        return function2.invoke(r, this);
    }

    @Override
    public final CoroutineContext.Key<?> getKey() {
        return this.key;
    }

    public final String toString() {
        return "ThreadLocal(value=" + this.value + ", threadLocal = " + this.threadLocal + ")";
    }
}
