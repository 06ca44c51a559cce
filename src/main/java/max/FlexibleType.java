/*
 * Pairs a lower and an upper AnnotatedType bound and returns a new FlexibleType for every change,
 * never altering either field. Substitution refines both bounds through the given ActionArgs, and
 * marking nullable applies to both. replaceDelegate and replaceAttributes change only the lower
 * bound and keep the upper as it is. substituteAsType and substitute both route to
 * substituteInternal.
 */
package max;

public final class FlexibleType extends DelegatingType {
    public final AnnotatedType lowerBound;
    public final AnnotatedType upperBound;

    public FlexibleType(AnnotatedType annotatedType, AnnotatedType annotatedType2) {
        this.lowerBound = annotatedType;
        this.upperBound = annotatedType2;
    }

    @Override
    public final ModuleDescriptor substituteAsType(ActionArgs actionArgs) {
        return substituteInternal(actionArgs);
    }

    @Override
    public final AnnotatedType substitute(ActionArgs actionArgs) {
        return substituteInternal(actionArgs);
    }

    @Override
    public final DelegatingType replaceDelegate(AnnotatedType annotatedType) {
        return new FlexibleType(annotatedType, this.upperBound);
    }

    @Override
    public final AnnotatedType getLowerBound() {
        return this.lowerBound;
    }

    @Override
    public final AnnotatedType markNullable(boolean z) {
        return makeFlexibleNullable(z);
    }

    @Override
    public final AnnotatedType replaceAttributes(ImmutableKeyedArrayMap immutableKeyedArrayMap) {
        return new FlexibleType(this.lowerBound.replaceAttributes(immutableKeyedArrayMap), this.upperBound);
    }

    @Override
    public final FlexibleType substituteInternal(ActionArgs actionArgs) {
        // Lower then upper are refined, each with a cast to AnnotatedType that fails if refineType
        // returns another kind of type.
        AnnotatedType refinedLower = (AnnotatedType) actionArgs.refineType(this.lowerBound);
        AnnotatedType refinedUpper = (AnnotatedType) actionArgs.refineType(this.upperBound);
        return new FlexibleType(refinedLower, refinedUpper);
    }

    @Override
    public final FlexibleType makeFlexibleNullable(boolean z) {
        return new FlexibleType(this.lowerBound.markNullable(z), this.upperBound.markNullable(z));
    }
}
