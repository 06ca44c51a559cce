/*
 * A one-argument callback that cancels the stored CancellationSignal each time it runs, whatever
 * throwable it receives, and returns Unit.
 */
package max;

import android.os.CancellationSignal;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CancelOnThrowable extends Lambda implements Function1 {
    public final CancellationSignal cancellationSignal;

    public CancelOnThrowable(CancellationSignal cancellationSignal) {
        super(1);
        this.cancellationSignal = cancellationSignal;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast but not otherwise used; an argument that is not a Throwable fails
        // the cast before cancel runs.
        Throwable throwable = (Throwable) obj;
        this.cancellationSignal.cancel();
        return Unit.INSTANCE;
    }
}
