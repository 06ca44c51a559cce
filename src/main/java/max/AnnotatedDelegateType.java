/*
 * Pairs a delegate AnnotatedType with a second KotlinType held in annotations, and keeps the pair
 * together through type operations. Each operation runs on the delegate, and
 * TypeEnhancements.wrapEnhancement reattaches annotations to the result, so the extra type is not
 * lost. The lower bound and conversation source are the delegate itself, while getSortKey exposes
 * annotations.
 */
package max;

public final class AnnotatedDelegateType extends DelegatingType implements ConversationProvider {
    public final AnnotatedType delegate;
    public final KotlinType annotations;

    public AnnotatedDelegateType(AnnotatedType delegate, KotlinType enhancement) {
        this.delegate = delegate;
        this.annotations = enhancement;
    }

    @Override
    public ModuleDescriptor getConversationSource() {
        return this.delegate;
    }

    @Override
    public KotlinType getSortKey() {
        return this.annotations;
    }

    @Override
    public AnnotatedType makeNullable(boolean newNullability) {
        // Nullability changes on both parts with the same flag: makeNullable on the delegate and
        // makeFlexibleNullable on the unwrapped annotations type.
        return (AnnotatedType)TypeEnhancements.wrapEnhancement(this.delegate.makeNullable(newNullability), this.annotations.unwrap().makeFlexibleNullable(newNullability));
    }

    @Override
    public AnnotatedType substituteWith(ImmutableKeyedArrayMap substitutor) {
        // Only the delegate is substituted; annotations is reattached unchanged.
        return (AnnotatedType)TypeEnhancements.wrapEnhancement(this.delegate.substituteWith(substitutor), this.annotations);
    }


    @Override
    public AnnotatedType getLowerBound() {
        return this.delegate;
    }

    @Override
    public ModuleDescriptor substituteUnwrapped(ActionArgs actionArgs) {
        return substitute(actionArgs);
    }

    @Override
    public AnnotatedType substituteSimple(ActionArgs actionArgs) {
        return substitute(actionArgs);
    }

    @Override
    public DelegatingType replaceDelegate(AnnotatedType delegate) {
        return new AnnotatedDelegateType(delegate, this.annotations);
    }

    @Override
    public String toString() {
        // Renders as "[@EnhancedForWarnings(A)] D", where A is annotations and D is the delegate.
        return "[@EnhancedForWarnings(" + this.annotations + ")] " + this.delegate;
    }

    @Override
    public AnnotatedDelegateType substitute(ActionArgs kotlinTypeRefiner) {
        // Unlike substituteWith, both parts go through the refiner; substituteUnwrapped and
        // substituteSimple route here.
        AnnotatedType annotatedType = (AnnotatedType)kotlinTypeRefiner.transform(this.delegate);
        KotlinType kotlinType = kotlinTypeRefiner.transform(this.annotations);
        return new AnnotatedDelegateType(annotatedType, kotlinType);
    }
}
