/*
 * Models a type given as a pair of bounds, first as lower and second as upper. Substitution,
 * nullability and attribute changes apply the same change to both bounds and build a new value
 * instead of altering this one. Rendering shows "(first..second)" in debug mode and otherwise
 * defers to the renderer's flexible-type format.
 */
package max;

public final class RangeTypeImpl extends DelegatingClassDescriptor implements TypeLookup {
    @Override
    public final AnnotatedType delegate() {
        // Delegation goes to the lower bound, never the upper.
        return this.first;
    }

    public RangeTypeImpl(AnnotatedType lowerBound, AnnotatedType upperBound) {
        super(lowerBound, upperBound);
    }

    @Override
    public final String renderDescription(TypeRenderer renderer, TypeRenderer settings) {
        boolean debugMode = settings.options.isDebugMode();
        AnnotatedType second = this.second;
        AnnotatedType first = this.first;
        if (debugMode) {
            return "(" + renderer.renderType(first) + ".." + renderer.renderType(second) + ")";
        }
        return renderer.renderFlexibleType(renderer.renderType(first), renderer.renderType(second), getConstructorDescriptor().getBuiltIns());
    }

    @Override
    public final boolean isNullable() {
        // True only when the lower bound's declaration descriptor is an IndexedNumber and both
        // bounds share the same constructor descriptor. Bounds with different constructors give
        // false.
        AbstractTypeBase lower = this.first;
        return lower.getConstructorDescriptor().getDeclarationDescriptor() instanceof IndexedNumber
                && EqualityUtils.areEqual(lower.getConstructorDescriptor(), this.second.getConstructorDescriptor());
    }

    @Override
    public final AbstractTypeBase substituteWith(ActionArgs refiner) {
        // Each bound is refined separately; substitute below does the same work.
        return new RangeTypeImpl((AnnotatedType) refiner.refineType(this.first), (AnnotatedType) refiner.refineType(this.second));
    }

    @Override
    public final ModuleDescriptor substitutionResult(AbstractTypeBase replacement) {
        ModuleDescriptor unwrapped = replacement.getTypeConstructor();
        ModuleDescriptor flexible;
        // A replacement that is already a bound pair is used as is. A single AnnotatedType T
        // becomes the pair of T and T marked nullable. Any other kind throws. The replacement's
        // enhancement is then reapplied to the result.
        if (unwrapped instanceof DelegatingClassDescriptor) {
            flexible = unwrapped;
        } else {
            if (!(unwrapped instanceof AnnotatedType)) {
                throw new AppRuntimeException2();
            }
            AnnotatedType simple = (AnnotatedType) unwrapped;
            flexible = KotlinTypeFactory.flexibleType(simple, simple.markNullable(true));
        }
        return SharedHelpers.applyNullabilityAnnotation(flexible, SharedHelpers.getEnhancement(unwrapped));
    }

    @Override
    public final ModuleDescriptor substitute(ActionArgs refiner) {
        return new RangeTypeImpl((AnnotatedType) refiner.refineType(this.first), (AnnotatedType) refiner.refineType(this.second));
    }

    @Override
    public final ModuleDescriptor makeNullable(boolean nullable) {
        return KotlinTypeFactory.flexibleType(this.first.markNullable(nullable), this.second.markNullable(nullable));
    }

    @Override
    public final ModuleDescriptor withFlag(KeyValuePair attributes) {
        return KotlinTypeFactory.flexibleType(this.first.replaceAttributes(attributes), this.second.replaceAttributes(attributes));
    }

    @Override
    public final String toString() {
        // Same shape as the debug rendering, but it uses each bound's own toString rather than the
        // renderer.
        return "(" + this.first + ".." + this.second + ")";
    }
}
