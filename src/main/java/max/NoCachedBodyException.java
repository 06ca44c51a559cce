package max;

/**
 * The message whose body was asked for has no row in the message store, so its body cannot be
 * cached or downloaded.
 */
public final class NoCachedBodyException extends Exception {
    public NoCachedBodyException() {
        super("No such message");
    }
}
