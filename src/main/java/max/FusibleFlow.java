/*
 * Declares a flow that can be re-created with a new coroutine context, buffer capacity and
 * overflow policy; the nested helper fills in defaults for any arguments flagged in a bit mask,
 * then delegates to that method.
 */
package max;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

public interface FusibleFlow<T> extends Flow<T> {
    final class a {
        // Each bit set in the mask replaces the matching argument with its default.
        public static Flow a(FusibleFlow bufferedFlow, CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow, int mask) {
            // Example: mask 5 sets bits 1 and 4, so the context and overflow policy are reset to
            // their defaults while the given capacity is kept.
            if ((mask & 1) != 0) {
                coroutineContext = EmptyCoroutineContext.INSTANCE;
            }
            if ((mask & 2) != 0) {
                capacity = -3;
            }
            if ((mask & 4) != 0) {
                bufferOverflow = BufferOverflow.SUSPEND;
            }
            return bufferedFlow.a(coroutineContext, capacity, bufferOverflow);
        }
    }

    Flow<T> a(CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow);
}
