/*
 * Cancellation exception that carries an integer reason code for the code that catches it.
 */
package max;

import java.util.concurrent.CancellationException;

public final class CancelReasonException extends CancellationException {
    public final int reason;

    public CancelReasonException(int i) {
        this.reason = i;
    }
}
