/*
 * Identifies a thread-local coroutine context element by the ThreadLocal it wraps: two keys are
 * equal exactly when their ThreadLocal objects are equal, so keys built separately for one
 * ThreadLocal match each other.
 */
package max;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ThreadLocalElement;
import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalKey implements CoroutineContext.Key<ThreadLocalElement<?>> {

    public final ThreadLocal<?> threadLocal;

    public ThreadLocalKey(ThreadLocal<?> threadLocal) {
        this.threadLocal = threadLocal;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ThreadLocalKey)) {
            return false;
        } else {
            ThreadLocalKey key = (ThreadLocalKey)other;
            return Intrinsics.areEqual(this.threadLocal, key.threadLocal);
        }
    }

    @Override
    public final int hashCode() {
        // Dereferences threadLocal, so a null one throws here, while equals accepts null.
        return this.threadLocal.hashCode();
    }

    @Override
    public final String toString() {
        return "ThreadLocalKey(threadLocal=" + this.threadLocal + ")";
    }
}
