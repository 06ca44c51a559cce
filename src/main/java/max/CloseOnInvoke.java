/*
 * Zero-argument function object that closes its ClosableHandle each time it is invoked and returns
 * Unit.
 */
package max;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class CloseOnInvoke extends Lambda implements Producer {
    public final ClosableHandle delegate;

    public CloseOnInvoke(ClosableHandle handle) {
        super(0);
        this.delegate = handle;
    }

    @Override
    public final Object invoke() {
        this.delegate.close();
        return Unit.INSTANCE;
    }
}
