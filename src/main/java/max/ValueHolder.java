package max;

/**
 * Exposes the FloatHolder that hx0.b writes each frame's value into.
 */
public final class ValueHolder extends PropertyAccessor {
    public final FloatHolder floatHolder;

    public ValueHolder(FloatHolder floatHolder) {
        super(0);
        this.floatHolder = floatHolder;
    }
}
