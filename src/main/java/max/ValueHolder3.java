/*
 * A value that can be both read and written and also acts as a typed flow.
 */
package max;

public interface ValueHolder3<T> extends ValueSource<T>, TypedFlow<T> {
    @Override // max.ValueSource
    T getValue();

    void setValue(T t);
}
