/*
 * An AppException subtype that carries a message and the underlying cause.
 */
package max;

public final class WrappedException2 extends AppException {
   public WrappedException2(String message, Throwable cause) {
      super(message, cause);
   }
}
