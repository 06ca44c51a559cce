/*
 * Per-thread value that starts as a boxed long zero on each thread.
 */
package max;

public final class LongThreadLocal extends ThreadLocal {
    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        return 0L;
    }
}
