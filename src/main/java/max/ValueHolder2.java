/*
 * Supplies a value of type T on request; TypeLazyProperty reads its lazily computed type through
 * it.
 */
package max;

public interface ValueHolder2<T> {
    T getValue();
}
