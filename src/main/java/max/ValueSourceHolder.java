package max;

/**
 * Holds the given source and declares no methods of its own.
 */
public final class ValueSourceHolder implements ParamFunction {
    public final ValueSource source;

    public ValueSourceHolder(ValueSource source) {
        this.source = source;
    }
}
