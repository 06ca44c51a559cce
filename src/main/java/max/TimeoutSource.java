/*
 * Okio Source that wraps a StreamSource so that each read and close runs inside a timeout window.
 * enter starts the window before the call and exit ends it afterwards; when exit returns true the
 * call is reported as a timeout. A successful call that finished late still throws a timeout
 * exception, and an IOException is wrapped as a timeout exception when the window had expired.
 * Checked exceptions pass through rethrow without being declared.
 */
package max;

import java.io.IOException;
import kotlin.Unit;
import okio.Buffer;
import okio.Source;
import okio.Timeout;

public final class TimeoutSource implements Source {
    public final TimeoutSocketCloser timeout;
    public final StreamSource source;

    public TimeoutSource(TimeoutSocketCloser timeout, StreamSource source) {
        this.timeout = timeout;
        this.source = source;
    }

    @Override
    public final long read(Buffer sink, long byteCount) {
        try {
            TimeoutSocketCloser timeout = this.timeout;
            StreamSource source = this.source;
            // The window opens before the delegate read, so a read that blocks too long can be
            // detected through exit.
            timeout.enter();
            long result;
            try {
                result = source.read(sink, byteCount);
            } catch (Throwable e) {
                Throwable failure = e;
                if (e instanceof IOException) {
                    // When the window expired, the IOException becomes the cause of the timeout
                    // exception; otherwise it propagates as it is.
                    failure = timeout.exit() ? timeout.newTimeoutException((IOException) e) : e;
                }
                timeout.exit();
                throw failure;
            }
            if (timeout.exit()) {
                // Even a read that succeeded is reported as a timeout if the window expired, and
                // its result is discarded.
                throw timeout.newTimeoutException(null);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void close() {
        try {
            TimeoutSocketCloser timeout = this.timeout;
            StreamSource source = this.source;
            // close goes through the same enter and exit sequence as read, so a slow close can
            // also be reported as a timeout.
            timeout.enter();
            try {
                source.close();
                Unit unit = Unit.INSTANCE;
            } catch (Throwable e) {
                Throwable failure = e;
                if (e instanceof IOException) {
                    failure = timeout.exit() ? timeout.newTimeoutException((IOException) e) : e;
                }
                timeout.exit();
                throw failure;
            }
            if (timeout.exit()) {
                throw timeout.newTimeoutException(null);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Timeout timeout() {
        // Returns the shared TimeoutSocketCloser, so callers set deadlines on the same object that
        // read and close use.
        return this.timeout;
    }

    public final String toString() {
        return "AsyncTimeout.source(" + this.source + ")";
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
