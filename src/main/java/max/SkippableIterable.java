/*
 * Extends TypedIterable with skip, which takes an int and returns another TypedIterable.
 */
package max;

public interface SkippableIterable<T> extends TypedIterable<T> {
    TypedIterable<T> skip(int i);
}
