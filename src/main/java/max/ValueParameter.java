/*
 * Models a value parameter of a callable declaration: its position, three flags, an optional
 * vararg element type and a link to the parameter it was derived from. getOriginal follows that
 * link to the root, and getOverriddenDescriptors takes the parameter at the same index from each
 * declaration the owner overrides. withPosition copies the parameter under a new owner, name and
 * index, and the copy becomes its own original. LazyValueParameter adds a SafeLazy built from a
 * producer, and its copies use a fresh MixedSupplier.
 */
package max;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;

public class ValueParameter extends VariableBase implements Slot {
    public final int index;
    public final boolean hasStableKind;
    public final boolean isInline;
    public final boolean isNoinline;

    public final KotlinType varargElementType;
    /**
     * Never null: the constructor stores this when no slot is given.
     */
    public final Slot original;

    @Override
    public final ValueHolder getState() {
        // Always null for a value parameter.
        return null;
    }

    @Override
    public final CallableDecl getContainingDeclaration() {
        return (CallableDecl) super.containingDeclaration();
    }

    @Override
    public final SubstitutedDeclaration create(Substitutor substitutor) {
        // Only an empty substitution is supported, and it returns this same object; any other
        // substitution throws UnsupportedOperationException.
        if (substitutor.substitution.isEmpty()) {
            return this;
        }
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final boolean isFilled() {
        return this.isNoinline;
    }

    @Override
    public final boolean isPinned() {
        return this.isInline;
    }

    @Override
    public final KotlinType owner() {
        return this.varargElementType;
    }

    @Override
    public final int getIndex() {
        return this.index;
    }

    @Override
    public final DescriptorVisibility getVisibility() {
        return VisibilityConstants.LOCAL;
    }

    @Override
    public final Slot getOriginal() {
        Slot next = original;
        // Follows original links until it reaches a self-reference. A copy C derived from B, where
        // B came from a self-original A, returns A.
        return next == this ? this : next.getOriginal();
    }

    @Override
    public final Collection<Slot> getOverriddenDescriptors() {
        // Every overridden declaration must have a parameter at this index, or get throws
        // IndexOutOfBoundsException; the results keep the order of the overridden declarations.
        Iterable overriddenDescriptors = ((CallableDecl) super.containingDeclaration()).getOverriddenDescriptors();
        ArrayList<Slot> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(overriddenDescriptors, 10));
        for (CallableDecl overridden : (Iterable<CallableDecl>) overriddenDescriptors) {
            result.add((Slot) overridden.getValueParameters().get(index));
        }
        return result;
    }

    @Override
    public final boolean isVisible() {
        // False for any parameter of a fake override, even when hasStableKind is true.
        return this.hasStableKind && ((CallableMemberKind) (CallableDecl) super.containingDeclaration()).getKind() != CallableMemberKind.Kind.FAKE_OVERRIDE;
    }

    @Override
    public final <R, D> R accept(DeclarationVisitor<R, D> visitor, D d) {
        return (R) visitor.visitValueParameter(this, d);
    }

    @Override
    public Slot withPosition(OwnerDecl owner, Name name, int i) {
        Annotations annotations = getAnnotations();
        KotlinType type = getType();
        // A null slot makes the copy its own original. hasStableKind is taken from isVisible, so a
        // copy of a fake override's parameter gets false even if the source had true.
        return new ValueParameter(owner, null, i, annotations, name, type, isVisible(), this.isInline, this.isNoinline, this.varargElementType, SourceElement.a_3);
    }

    @Override
    public final OriginalDeclaration getOriginalDeclaration() {
        return getOriginal();
    }

    public ValueParameter(CallableDecl functionDescriptor, Slot slot, int i, Annotations annotations, Name name, KotlinType outType, boolean hasStableKind, boolean isInline, boolean isNoinline, KotlinType varargElementType, SourceElement sourceElement) {
        super(functionDescriptor, annotations, name, outType, sourceElement);
        this.index = i;
        this.hasStableKind = hasStableKind;
        this.isInline = isInline;
        this.isNoinline = isNoinline;
        this.varargElementType = varargElementType;
        // Passing no slot marks the parameter as an original.
        this.original = slot == null ? this : slot;
    }

    public static final class LazyValueParameter extends ValueParameter {
        public final SafeLazy lazyValues;

        public LazyValueParameter(CallableDecl containingDeclaration, Slot slot, int i, Annotations annotations, Name name, KotlinType outType, boolean declaresDefaultValue, boolean isCrossinline, boolean isNoinline, KotlinType varargElementType, SourceElement source, Producer<? extends List<? extends DestructuredVariable>> producer) {
            super(containingDeclaration, slot, i, annotations, name, outType, declaresDefaultValue, isCrossinline, isNoinline, varargElementType, source);
            // The producer is wrapped in a SafeLazy.
            this.lazyValues = new SafeLazy<>(producer);
        }

        @Override
        public final Slot withPosition(OwnerDecl owner, Name name, int i) {
            Annotations annotations = getAnnotations();
            KotlinType type = getType();
            // The copy's values come from a MixedSupplier of kind 18 over this parameter, not from
            // the producer given to this instance.
            return new LazyValueParameter(owner, null, i, annotations, name, type, isVisible(), this.isInline, this.isNoinline, this.varargElementType, SourceElement.a_3, new MixedSupplier(this, 18));
        }
    }
}
