/*
 * IOException for stringprep failures. It can wrap another StringprepException, whose text is
 * included in the message.
 */
package max;

import java.io.IOException;

public class StringprepException extends IOException {
  public StringprepException(String message, StringprepException cause) {
    super("XmppStringprepException caused by '" + message + "': " + cause);
    // Records the wrapped exception as the cause, so it shows in the stack trace chain as well as
    // in the message.
    initCause(cause);
  }

  public StringprepException(String message) {
    super(message);
  }

  public static final class InvalidStringprepException extends StringprepException {
    /** Creates an {@link InvalidStringprepException}. */
    public InvalidStringprepException(String message) {
      super(message);
    }
  }
}
