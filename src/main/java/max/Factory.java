/*
 * Supplies a value of type T through construct.
 */
package max;

public interface Factory<T> {
    T construct();
}
