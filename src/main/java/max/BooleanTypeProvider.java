/*
 * Resolves a stored Boolean value to the built-in boolean type of the module descriptor that the
 * tree node's getState returns.
 */
package max;

public final class BooleanTypeProvider extends ValueHolder<Boolean> {
    public BooleanTypeProvider(Object o) {
        super(o);
    }

    @Override
    public final AbstractTypeBase resolve(TreeNode ep) {
        AbstractModuleDescriptor r = ep.getState();
        r.getClass();
        return r.getBuiltInType(RegistryKey.BOOLEAN);
    }
}
