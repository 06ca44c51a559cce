package max;

/**
 * Abstract base type. Its only shown subtype is shared through DEFAULT.
 */
public abstract class EmptyMarker {
    public static final DefaultMarker DEFAULT = new DefaultMarker();

    /** Type of the shared {@link #DEFAULT} instance. */
    public static final class DefaultMarker extends EmptyMarker {
    }
}
