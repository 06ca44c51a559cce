/*
 * Failure state carrying a resumed int that is changed atomically through a shared field updater.
 */
package max;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ResumableState extends HandledFailure {
    public static final AtomicIntegerFieldUpdater<ResumableState> resumedUpdater;

    static {
        // The updater finds the field by name through reflection, so renaming the field makes
        // class initialisation fail.
        resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(ResumableState.class, "_resumed$volatile");
    }

    private volatile int _resumed$volatile;

    public ResumableState() {
        super(null, false);
        // This constructor always fails
        throw null;
    }

    public ResumableState(Throwable cause, boolean handled) {
        super(cause, handled);
    }
}
