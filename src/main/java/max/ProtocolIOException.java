/*
 * An IOException subclass built from a message string only.
 */
package max;

import java.io.IOException;

public final class ProtocolIOException extends IOException {

    public ProtocolIOException(String message) {

        super(message);
    }
}
