/*
 * Unchecked exception with three constructors, taking nothing, a message or a cause, each passed
 * straight to RuntimeException.
 */
package max;

public final class AppRuntimeException2 extends RuntimeException {
    public AppRuntimeException2() {
    }

    public AppRuntimeException2(String str) {
        super(str);
    }

    public AppRuntimeException2(Throwable th) {
        super(th);
    }
}
