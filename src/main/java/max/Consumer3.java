/*
 * Generic single-method consumer that accepts one value of type T.
 */
package max;

public interface Consumer3<T> {
    void accept(T t);
}
