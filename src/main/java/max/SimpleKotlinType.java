/*
 * Represents a simple type built from a classifier, a refinable constructor, an optional
 * abbreviation, attributes and two nullability flags. Each modifying method returns a new
 * instance. Refinement rebuilds the constructor with a refined projection and refines the
 * abbreviation, while the classifier, attributes and nullability are kept. The type arguments and
 * member scope come from shared values rather than from fields.
 */
package max;

import java.util.List;

public final class SimpleKotlinType extends AnnotatedType implements ProfileContract {

    public final TypeClassifier classifier;
    public final RefinableTypeConstructor constructor;
    public final qn4 abbreviation;
    public final ImmutableKeyedArrayMap attributes;
    public final boolean nullable;
    public final boolean isMarkedNullable;

    public SimpleKotlinType(TypeClassifier classifier, RefinableTypeConstructor typeConstructor, qn4 abbreviation, ImmutableKeyedArrayMap annotations, boolean z, boolean z2) {
        this.classifier = classifier;
        this.constructor = typeConstructor;
        this.abbreviation = abbreviation;
        this.attributes = annotations;
        this.nullable = z;
        this.isMarkedNullable = z2;
    }

    /**
     * Mask bit 8 replaces the attributes with EMPTY and bit 16 forces nullable to false;
     * isMarkedNullable is always false in this constructor.
     */
    public SimpleKotlinType(TypeClassifier classifier, RefinableTypeConstructor typeConstructor, qn4 abbreviation, ImmutableKeyedArrayMap annotations, boolean z, int i) {
        this(classifier, typeConstructor, abbreviation, (i & 8) != 0 ? ImmutableKeyedArrayMap.EMPTY : annotations, (i & 16) != 0 ? false : z, false);
    }

    @Override
    public final List<Match> getArguments() {
        return ez0.d;
    }

    @Override
    public final ImmutableKeyedArrayMap getAttributes() {
        return this.attributes;
    }

    @Override
    public final ActionSource getConstructor() {
        return this.constructor;
    }

    @Override
    public final MemberScope2 getMemberScope() {
        return ErrorTypes.createErrorType(1, true);
    }

    @Override
    public final boolean isNullable() {
        return this.nullable;
    }

    @Override
    public final qn4 refine(ActionArgs n) {
        return refineInternal(n);
    }

    @Override
    public final qn4 withNullability(boolean z) {
        ImmutableKeyedArrayMap attributes = this.attributes;
        // Mask 32 sets neither bit 8 nor bit 16, so the attributes and the new nullability are
        // kept while isMarkedNullable becomes false.
        return new SimpleKotlinType(this.classifier, this.constructor, this.abbreviation, attributes, z, 32);
    }

    @Override
    public final AnnotatedType makeNullable(boolean z) {
        ImmutableKeyedArrayMap attributes = this.attributes;
        // Builds the same value as withNullability.
        return new SimpleKotlinType(this.classifier, this.constructor, this.abbreviation, attributes, z, 32);
    }

    @Override
    public final AnnotatedType substituteWith(ImmutableKeyedArrayMap annotations) {
        // Only the attributes change; both nullability flags are copied.
        return new SimpleKotlinType(this.classifier, this.constructor, this.abbreviation, annotations, this.nullable, this.isMarkedNullable);
    }

    @Override
    public final SimpleKotlinType refineInternal(ActionArgs n) {
        RefinableTypeConstructor constructor = this.constructor;
        Match projection = constructor.projection.refine(n);
        BoundLambda supertypes;
        if (constructor.supertypesSupplier != null) {
            // A supertypes lambda bound to the refiner is created only when the constructor has a
            // supplier.
            supertypes = new BoundLambda(1, constructor, n);
        } else {
            supertypes = null;
        }
        RefinableTypeConstructor original = constructor.original;
        // Refined constructors record this constructor's original when it has one. For C1 refined
        // from root C0, refining again gives a constructor whose original is still C0.
        RefinableTypeConstructor root = original == null ? constructor : original;
        IndexedNumber parameter = constructor.parameter;
        RefinableTypeConstructor refinedConstructor = new RefinableTypeConstructor(projection, supertypes, root, parameter);
        qn4 abbreviation = this.abbreviation;
        // A null abbreviation stays null; otherwise it is refined by the refiner and unwrapped.
        qn4 refinedAbbreviation = abbreviation != null ? n.refineType(abbreviation).unwrap() : null;
        return new SimpleKotlinType(this.classifier, refinedConstructor, refinedAbbreviation, this.attributes, this.nullable, 32);
    }
}
