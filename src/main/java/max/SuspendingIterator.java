/*
 * Iterator whose hasNext takes a continuation and may suspend, while next returns its element
 * directly.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface SuspendingIterator<E> {
    Object hasNext(ContinuationImpl continuation);

    E next();
}
