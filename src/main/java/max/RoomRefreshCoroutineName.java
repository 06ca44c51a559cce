/*
 * A coroutine context element, stored under its own key, that names a refresh coroutine. Any two
 * instances are equal, which matches the fixed hash code.
 */
package max;

import kotlin.coroutines.CoroutineContext;

public final class RoomRefreshCoroutineName extends kotlin.coroutines.AbstractCoroutineContextElement {
    public static final Key2 Key = new Key2();

    public static final class Key2 implements CoroutineContext.Key<RoomRefreshCoroutineName> {
    }

    public RoomRefreshCoroutineName() {
        super(Key);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof RoomRefreshCoroutineName);
    }

    @Override
    public final int hashCode() {
        return 1115242006;
    }

    @Override
    public final String toString() {
        // Follows the CoroutineName(...) text form used for named coroutines.
        return "CoroutineName(Room Invalidation Tracker Refresh)";
    }
}
