/*
 * One-argument Kotlin function that cancels the captured CancellationSignal whenever invoked,
 * ignoring its argument and returning Unit.
 */
package max;

import android.os.CancellationSignal;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CancelSignalHandler extends Lambda implements Function1 {
    public final CancellationSignal signal;

    public CancelSignalHandler(CancellationSignal cancellationSignal) {
        // The arity of one matches Function1.
        super(1);
        this.signal = cancellationSignal;
    }

    @Override
    public final Object invoke(Object obj) {
        this.signal.cancel();
        return Unit.INSTANCE;
    }
}
