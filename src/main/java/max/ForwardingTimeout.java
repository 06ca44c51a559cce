/*
 * okio Timeout that forwards every deadline and timeout call to a replaceable delegate, so holders
 * of this object follow whichever Timeout is currently assigned.
 */
package max;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;
import okio.Timeout;

public final class ForwardingTimeout extends Timeout {
    /**
     * Public and non-final; assigning a new Timeout redirects all later calls to it.
     */
    public Timeout delegate;

    public ForwardingTimeout(Timeout timeout) {
        this.delegate = timeout;
    }

    @Override // max.Timeout
    public final Timeout clearTimeout() {
        // Returns the delegate's own result, not this wrapper, so chained calls continue on the
        // delegate.
        return this.delegate.clearTimeout();
    }

    @Override // max.Timeout
    public final Timeout clearDeadline() {
        return this.delegate.clearDeadline();
    }

    @Override // max.Timeout
    public final long deadlineNanoTime() {
        return this.delegate.deadlineNanoTime();
    }

    @Override // max.Timeout
    public final Timeout deadlineNanoTime(long j) {
        return this.delegate.deadlineNanoTime(j);
    }

    @Override // max.Timeout
    public final boolean hasDeadline() {
        return this.delegate.hasDeadline();
    }

    @Override // max.Timeout
    public final void throwIfReached() throws java.io.IOException {
        this.delegate.throwIfReached();
    }

    @Override // max.Timeout
    public final Timeout timeout(long j, TimeUnit unit) {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // The caller's unit is passed through unchanged.
        return this.delegate.timeout(j, unit);
    }
}
