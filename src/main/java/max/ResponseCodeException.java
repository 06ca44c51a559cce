/*
 * Exception carrying a message and an integer error code parsed from a string.
 */
package max;

public final class ResponseCodeException extends Exception {
    public final int errorCode;

    public ResponseCodeException(String str, String str2) {
        super(str);
        int i;
        try {
            // A code that is not a plain integer, such as "E12", or is null is stored as 0.
            i = Integer.parseInt(str2);
        } catch (NumberFormatException unused) {
            i = 0;
        }
        this.errorCode = i;
    }
}
