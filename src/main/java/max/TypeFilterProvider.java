/*
 * Holds a list of value holders and resolves a tree node to a type through the transform supplied
 * at construction.
 */
package max;

import java.util.List;

public class TypeFilterProvider extends ValueHolder<List<? extends ValueHolder<?>>> {
    public final Callback4<TreeNode, AbstractTypeBase> transform;

    public TypeFilterProvider(List<? extends ValueHolder<?>> items,
            Callback4<? super TreeNode, ? extends AbstractTypeBase> transform) {
        super(items);
        this.transform = (Callback4<TreeNode, AbstractTypeBase>) transform;
    }

    @Override
    public final AbstractTypeBase resolve(TreeNode node) {
        // Whatever the transform produces is what resolve returns, array types included; an
        // unsigned int array type, for example, comes back as is.
        AbstractTypeBase type = transform.invoke(node);
        if (!TypeChecks.isArray(type)
                && !TypeChecks.isPrimitiveArray(type)
                && !TypeChecks.isConstructedFrom(type, StandardTypeNames.QualifiedNames.uByteArray.qualifiedName)
                && !TypeChecks.isConstructedFrom(type, StandardTypeNames.QualifiedNames.uShortArray.qualifiedName)
                && !TypeChecks.isConstructedFrom(type, StandardTypeNames.QualifiedNames.uIntArray.qualifiedName)) {
            TypeChecks.isConstructedFrom(type, StandardTypeNames.QualifiedNames.uLongArray.qualifiedName);
        }
        return type;
    }
}
