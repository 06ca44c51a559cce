/*
 * Producer subtype that adds no members and only narrows the type for its users.
 */
package max;

public interface TypedSupplier<T> extends Producer<T> {
}
