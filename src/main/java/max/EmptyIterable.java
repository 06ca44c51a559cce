/*
 * Shared empty sequence: iterating yields nothing, and skipping any count, even a negative one,
 * returns the same instance.
 */
package max;

import java.util.Iterator;
import kotlin.collections.EmptyIterator;

public final class EmptyIterable implements TypedIterable, SkippableIterable {
    public static final EmptyIterable INSTANCE = new EmptyIterable();

    @Override
    public final TypedIterable skip(int i) {
        return INSTANCE;
    }

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
