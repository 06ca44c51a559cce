package max;

import java.io.IOException;

/** The server no longer knows what a COMET poll asked about (for example a finished CTD call). */
public final class CometNotFoundException extends IOException {
    public CometNotFoundException(String message) {
        super(message);
    }
}
