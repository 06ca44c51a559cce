package max;

/**
 * A ye4 that also exposes its context and a withScope variant of itself.
 */
public interface ScopedFlow<S> extends ye4<S> {
    mi0 getContext();

    ScopedFlow<S> withScope();
}
