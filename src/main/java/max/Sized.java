/*
 * Declares one method, size(), for types that report a count.
 */
package max;

public interface Sized {
    int size();
}
