package max;

/**
 * A collector whose emit always throws.
 */
public final class ThrowingSuspendFunction implements FlowCollector<Object> {
    @Override
    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        // throw null raises a NullPointerException, so every emit fails.
        throw null;
    }
}
