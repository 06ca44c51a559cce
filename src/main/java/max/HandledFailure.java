/*
 * Wraps a failure's cause with a handled flag kept as 1 or 0 in a volatile int, so the static
 * field updater can change it atomically from any thread.
 */
package max;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class HandledFailure {
    public static final AtomicIntegerFieldUpdater HANDLED_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(HandledFailure.class, "_handled$volatile");
    public final Throwable cause;

    private volatile int _handled$volatile;

    public HandledFailure(Throwable cause, boolean handled) {
        this.cause = cause;
        this._handled$volatile = handled ? 1 : 0;
    }

    public String toString() {
        return getClass().getSimpleName() + '[' + cause + ']';
    }
}
