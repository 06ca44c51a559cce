/*
 * Resolves a tree node by passing RegistryKey.INT to its state's t; the int given to the
 * constructor plays no part here.
 */
package max;

public final class IntTypeResolver extends ValueWrapperBase {
    public IntTypeResolver(int value) {
        super(value);
    }

    @Override
    public final AbstractTypeBase resolve(TreeNode treeNode) {
        AbstractModuleDescriptor state = treeNode.getState();
        state.getClass();
        return state.t(RegistryKey.INT);
    }
}
