/*
 * Okio async timeout that closes its socket when the deadline passes, which ends any read or write
 * blocked on that socket. Close failures are logged instead of thrown. newTimeoutException builds
 * the exception that callers report for the timeout.
 */
package max;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;
import kotlin.text.StringsKt;
import okio.AsyncTimeout;

public final class TimeoutSocketCloser extends AsyncTimeout {
    public final Socket socket;

    public TimeoutSocketCloser(Socket socket) {
        this.socket = socket;
    }

    @Override
    public final void timedOut() {
        Socket socket2 = this.socket;
        try {
            socket2.close();
        } catch (Exception exc) {
            // Any Exception from close, IOException included, is logged at WARNING with the
            // socket's toString.
            OkioLogger.logger.log(Level.WARNING, "Failed to close timed out socket " + socket2, (Throwable) exc);
        } catch (AssertionError e) {
            Logger logger = OkioLogger.logger;
            Throwable cause = e.getCause();
            // Only the Android "getsockname failed" assertion is tolerated
            if (cause == null || e.getMessage() == null || !StringsKt.contains(e.getMessage(), "getsockname failed", false)) {
                throw e;
            }
            OkioLogger.logger.log(Level.WARNING, "Failed to close timed out socket " + socket2, (Throwable) e);
        }
    }

    /**
     * A null argument gives a SocketTimeoutException with message timeout and no cause; otherwise
     * the argument becomes its cause.
     */
    public final IOException newTimeoutException(IOException iOException) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        if (iOException != null) {
            socketTimeoutException.initCause(iOException);
        }
        return socketTimeoutException;
    }
}
