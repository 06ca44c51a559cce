/*
 * Unchecked exception that wraps either a message or a cause.
 */
package max;

public final class AppException2 extends RuntimeException {

    public AppException2(String str) {
        super(str);
    }

    public AppException2(Throwable th) {
        super(th);
    }
}
