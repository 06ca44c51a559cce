package max;

/**
 * Read-only state source. It exposes three status flags and the current state holder.
 */
public interface UserState extends ValueSource {
    boolean isActive();

    ValueHolder<?> getState();

    boolean isPaused();

    boolean isReady();
}
