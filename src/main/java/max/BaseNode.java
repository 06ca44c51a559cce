/*
 * Abstract Node base whose public constructor ignores its int argument.
 */
package max;

public abstract class BaseNode implements Node {
   public BaseNode(int unused) {
      this();
   }

   private BaseNode() {
   }
}
