/*
 * Minimal iterable contract that yields a java.util.Iterator over its element type.
 */
package max;

import java.util.Iterator;

public interface TypedIterable<T> {
    Iterator<T> iterator();
}
