/*
 * Holds a shared placeholder object that prints as NULL_VALUE and a Failure wrapper around a
 * caught throwable. throwIfFailed rethrows the wrapped throwable when handed a Failure and does
 * nothing for any other value, null included.
 */
package max;

public final class NullSentinel {
    public static final Object goneListener = new Object() {
        @Override // java.lang.Object
        public final String toString() {
            return "NULL_VALUE";
        }
    };

    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable th) {
            this.exception = th;
        }

        @Override // java.lang.Object
        public final String toString() {
            return this.exception.toString();
        }
    }

    public static void throwIfFailed(Object obj) {
        try {
            if (obj instanceof Failure) {
                throw ((Failure) obj).exception;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable leaves unchanged, checked or not,
        // without a throws clause at the call site.
        throw (T) thrown;
    }
}
