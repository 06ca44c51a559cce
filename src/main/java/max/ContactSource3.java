/*
 * Marker interface whose nested DefaultInstance supplies a shared, memberless singleton
 * implementation.
 */
package max;

public interface ContactSource3 {
    final class DefaultInstance implements ContactSource3 {
        public static final ContactSource3.DefaultInstance INSTANCE = new ContactSource3.DefaultInstance();
    }
}
