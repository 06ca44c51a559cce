/*
 * IOException that carries only a message.
 */
package max;

import java.io.IOException;

public final class StreamException2 extends IOException {
	public StreamException2(String errorMessage) {
        super(errorMessage);
    }
}
