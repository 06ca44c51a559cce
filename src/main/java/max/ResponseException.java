/*
 * An IOException subclass that adds only a message constructor.
 */
package max;

import java.io.IOException;

public final class ResponseException extends IOException {
  public ResponseException(String message) {
    super(message);
  }
}
