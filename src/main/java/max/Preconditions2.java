/*
 * Stringprep setup and checks for the parts of an address. Loading the class installs the default
 * localpart profile and creates three caches of 100 entries each; checkNotEmpty rejects null or
 * empty parts.
 */
package max;

public final class Preconditions2 {

    public static final BoundedCache cache;
    public static final BoundedCache keyCache;
    public static final BoundedCache valueCache;

    static {
        // Runs before the caches are built, so the default profile is in place when this class is
        // first used.
        LocalpartStringprep.installDefault();
        cache = new BoundedCache<>(100);
        keyCache = new BoundedCache<>(100);
        valueCache = new BoundedCache<>(100);
    }

    public static void checkNotEmpty(String s, JidPart part) {
        try {
            if (s == null) {
                throw new StringprepException(part + " can't be null");
            }

            if (s.isEmpty()) {
                throw new StringprepException(part + " can't be the empty string");
            }
        } catch (Throwable thrown) {
            // Passes the thrown exception through unchanged, without wrapping it or declaring it.
            throw rethrow(thrown);
        }
    }

    // Rethrows the throwable without it having to be declared.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast does nothing and the original throwable is thrown as
        // it is; the RuntimeException return type only lets callers write throw in front of the
        // call.
        throw (T) thrown;
    }
}
