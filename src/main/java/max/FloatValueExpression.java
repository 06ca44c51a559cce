/*
 * A float literal expression. Its type is the built-in float type taken from the node's tree
 * manager, and it prints as the number followed by .toFloat().
 */
package max;

public final class FloatValueExpression extends ValueHolder<Float> {
    public FloatValueExpression(float f) {
        super(Float.valueOf(f));
    }

    @Override
    public final AbstractTypeBase resolve(TreeNode treeNode) {
        TreeManagerBase treeManagerBase = treeNode.getManager();
        treeManagerBase.getClass();
        return treeManagerBase.getBuiltInType(RegistryKey.FLOAT);
    }

    @Override
    public final String toString() {
        float floatValue = ((Number) this.value).floatValue();
        // For example, a value of 1.5f prints as 1.5.toFloat().
        return floatValue + ".toFloat()";
    }
}
