package max;

/**
 * Exposes both base constructors: one starting with no value, one with an initial value.
 */
public class MutableValue<T> extends androidx.lifecycle.m<T> {
    public MutableValue() {
    }

    public MutableValue(Object obj) {
        super(obj);
    }
}
