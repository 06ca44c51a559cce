/*
 * Generic interface exposing one value; getValue returns Object rather than T.
 */
package max;

public interface ValueProvider2<T> {

    Object getValue();
}
