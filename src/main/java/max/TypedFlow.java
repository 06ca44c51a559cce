/*
 * Interface combining z14 with a Kotlin FlowCollector of the same element type, adding no methods
 * of its own.
 */
package max;

import kotlinx.coroutines.flow.FlowCollector;

public interface TypedFlow<T> extends z14<T>, FlowCollector<T> {
}
