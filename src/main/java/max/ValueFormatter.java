/*
 * Turns a value into a string, given Coil request options.
 */
package max;

import coil3.request.Options;

public interface ValueFormatter<T> {
    String format(T value, Options args);
}
