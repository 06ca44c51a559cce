/*
 * Wraps a long constant whose type resolves to the state's LONG primitive and which prints as, for
 * example, 5.toLong().
 */
package max;

public final class LongLiteralExpression extends ValueWrapperBase {
   public LongLiteralExpression(long value) {
      super(value);
   }

   @Override
   public final AbstractTypeBase resolve(TreeNode node) {
      return node.getState().getPrimitiveType(RegistryKey.LONG);
   }

   @Override
   public final String toString() {
      return ((Number)value).longValue() + ".toLong()";
   }
}
