/*
 * Checked exception whose only content is the throwable passed as its cause.
 */
package max;

public final class WrappedException extends Exception {
   public WrappedException(Throwable cause) {
      super(cause);
   }
}
