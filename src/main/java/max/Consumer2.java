/*
 * Callback interface that takes one value of type T and returns nothing.
 */
package max;

public interface Consumer2<T> {
    void invoke(T events);
}
