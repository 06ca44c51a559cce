/*
 * A checked exception carrying a message and an optional cause.
 */
package max;

public class AppException extends Exception {
    public AppException(String str) {
        super(str);
    }
    public AppException(String str, Throwable cause) {
        super(str, cause);
    }

}
