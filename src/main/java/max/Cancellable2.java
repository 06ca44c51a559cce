package max;

/**
 * Something that can be cancelled.
 */
public interface Cancellable2 {
    /**
     * Asks the implementation to stop its pending work.
     */
    void cancel();
}
