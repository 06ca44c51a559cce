/*
 * Wraps an AnnotatedType delegate in a type that reports isNullable as true while isMarkedNullable
 * is false. Argument substitution and delegate replacement rebuild the wrapper around the new
 * delegate rather than changing it. wrapReplacement turns a type whose constructor is
 * type-parameter-like or dynamic into a not-nullable form, wrapping again where the result is
 * type-parameter-like and treating each bound of a DelegatingClassDescriptor the same way.
 */
package max;

public final class NullableDelegatingType extends DelegatingType
        implements TypeLookup {

    public final AnnotatedType delegate;

    @Override
    public final AnnotatedType getDelegate() {

        return delegate;
    }

    @Override
    public final boolean isNullable() {

        return true;
    }

    @Override
    public final AnnotatedType makeNullable(boolean nullable) {

        // Asking for nullable unwraps to the delegate made nullable; asking for not-nullable keeps
        // this wrapper unchanged.
        return nullable ? delegate.makeNullable(true) : this;
    }

    @Override
    public final ModuleDescriptor replaceArguments(ImmutableKeyedArrayMap substitutor) {

        // Delegates to substituteArguments on the inner type, as the method below does, so both
        // give the same result.
        return new NullableDelegatingType(delegate.substituteArguments(substitutor));
    }

    @Override
    public final AnnotatedType substituteArguments(ImmutableKeyedArrayMap substitutor) {

        return new NullableDelegatingType(delegate.substituteArguments(substitutor));
    }

    @Override
    public final boolean isMarkedNullable() {

        return false;
    }

    @Override
    public final DelegatingType replaceDelegate(AnnotatedType delegate) {

        return new NullableDelegatingType(delegate);
    }

    @Override
    public final ModuleDescriptor wrapReplacement(KotlinType kotlinType) {

        ModuleDescriptor type = kotlinType.getTypeConstructor();
        boolean typeParam;
        // Only type-parameter-like or dynamic constructors are converted; all others are returned
        // as they are.
        if (!(FlexibilityUtils.isTypeParameterLike(type)) && !(FlexibilityUtils.isDynamicType(type))) {
            typeParam = false;
        } else {
            typeParam = true;
        }
        if (typeParam) {
            if (type instanceof AnnotatedType) {
                AnnotatedType simpleType = (AnnotatedType) type;
                AnnotatedType makeSimpleTypeDefinitelyNotNullable = simpleType.makeNullable(false);
                // A dynamic type that is not type-parameter-like is returned made not-nullable but
                // without the wrapper.
                if (FlexibilityUtils.isTypeParameterLike(simpleType)) {
                    return new NullableDelegatingType(makeSimpleTypeDefinitelyNotNullable);
                }
                return makeSimpleTypeDefinitelyNotNullable;
            } else if (type instanceof DelegatingClassDescriptor) {
                DelegatingClassDescriptor flexibleType = (DelegatingClassDescriptor) type;
                // Each bound is made not-nullable and, when type-parameter-like, wrapped; the two
                // results form a new type whose annotation is taken from the unwrapped original.
                AnnotatedType lowerBound = flexibleType.getLowerBound();
                AnnotatedType makeSimpleTypeDefinitelyNotNullable2 = lowerBound.makeNullable(false);
                if (FlexibilityUtils.isTypeParameterLike(lowerBound)) {
                    makeSimpleTypeDefinitelyNotNullable2 = new NullableDelegatingType(makeSimpleTypeDefinitelyNotNullable2);
                }
                AnnotatedType upperBound = flexibleType.getUpperBound();
                AnnotatedType makeSimpleTypeDefinitelyNotNullable3 = upperBound.makeNullable(false);
                if (FlexibilityUtils.isTypeParameterLike(upperBound)) {
                    makeSimpleTypeDefinitelyNotNullable3 = new NullableDelegatingType(makeSimpleTypeDefinitelyNotNullable3);
                }
                return SharedHelpers.applyNullabilityAnnotation(KotlinTypeFactory.create(makeSimpleTypeDefinitelyNotNullable2, makeSimpleTypeDefinitelyNotNullable3), SharedHelpers.unwrapDelegate(type));
            } else {
                // Any other kind of constructor in this branch is rejected with
                // AppRuntimeException2.
                throw new AppRuntimeException2();
            }
        } else {
            return type;
        }
    }

    public NullableDelegatingType(AnnotatedType delegate) {

        this.delegate = delegate;
    }
}
