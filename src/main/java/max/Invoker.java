/*
 * Maps any object plus coil request Options to a coil Uri.
 */
package max;

import coil3.request.Options;

import coil3.Uri;

public interface Invoker<T, V> {
    Uri invoke(Object t, Options formatArgs);
}
