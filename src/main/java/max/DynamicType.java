/*
 * Represents the "dynamic" type: a delegating type built from a module descriptor's lower and
 * upper bounds and carrying its own attribute map. It is never nullable, and refinement or
 * nullability changes return the same instance, so only replacing attributes produces a new
 * object.
 */
package max;

public final class DynamicType extends DelegatingClassDescriptor {
    public final ImmutableKeyedArrayMap declarationDescriptor;

    public DynamicType(AbstractModuleDescriptor abstractModuleDescriptor, ImmutableKeyedArrayMap immutableKeyedArrayMap) {
        super(abstractModuleDescriptor.lowerBoundType(), abstractModuleDescriptor.upperBoundType());
        this.declarationDescriptor = immutableKeyedArrayMap;
    }

    @Override
    public final ImmutableKeyedArrayMap getDeclarationDescriptor() {
        return this.declarationDescriptor;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final KotlinType refine(ActionArgs actionArgs) {
        return this;
    }

    @Override
    public final ResolvedType makeNullableAsSpecified(boolean z) {
        return this;
    }

    @Override
    public final ResolvedType refineUnwrapped(ActionArgs actionArgs) {
        return this;
    }

    @Override
    public final ResolvedType replaceAttributes(ImmutableKeyedArrayMap immutableKeyedArrayMap) {
        // Bounds come again from the built-ins found for the delegate type, paired with the new
        // attribute map.
        return new DynamicType(ConsoleLogger.getBuiltIns(this.delegateType), immutableKeyedArrayMap);
    }

    @Override
    public final AnnotatedType delegate() {
        return this.delegateType;
    }

    @Override
    public final String renderDescription(Renderer renderer, Renderer otherRenderer) {
        // Both renderers are ignored; the text is fixed.
        return "dynamic";
    }
}
