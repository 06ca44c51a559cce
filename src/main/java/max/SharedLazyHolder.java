/*
 * Keeps one static SafeLazy built over a LazyInitializer made with 2.
 */
package max;

public final class SharedLazyHolder {
    public static final SafeLazy sharedValue = new SafeLazy<>(new LazyInitializer(2));
}
