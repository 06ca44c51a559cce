/*
 * A checked exception that carries only the message passed in, with no cause.
 */
package max;

public final class InvalidDataException extends Exception {
    public InvalidDataException(String message) {
        super(message);
    }
}
