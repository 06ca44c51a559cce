/*
 * Checked exception carrying only a message.
 */
package max;

public final class ValidationException2 extends Exception {
    public ValidationException2(String str) {
        super(str);
    }
}
