/*
 * FlowCollector that fails any collection it is given, since emit throws before handling the
 * value.
 */
package max;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A collector whose emit always throws.
 */
public final class ThrowingSuspendFunction implements FlowCollector<Object> {
    @Override
    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        // throw null raises a NullPointerException, so collectors see that exception type.
        throw null;
    }
}
