/*
 * Substitution that passes almost every call to delegate. Non-null matches from substitute are
 * wrapped with a fallback adapter, and isApproximated always reports true.
 */
package max;

public final class DelegatingWrapper4 extends SubstitutionBase
{
    @Override
    public final boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public final boolean hasCapturedTypes() {
        return delegate.hasCapturedTypes();
    }

    @Override
    public final Match substitute(AbstractTypeBase key)
    {
        // A null match from the delegate is returned unchanged as null.
        Match fallbackAdapter = this.delegate.substitute(key);

        if (fallbackAdapter != null) {
            ClassifierRef descriptor = key.getConstructorDescriptor().getDeclaration();
            // The key's declaration is passed only when it is an IndexedNumber; otherwise null
            // goes to withFallbackAdapter.
            return SharedHelpers.withFallbackAdapter((Match)fallbackAdapter,
                    (IndexedNumber)(descriptor instanceof IndexedNumber ? descriptor : null));
        }

        return null;
    }

    @Override
    public final AbstractTypeBase substituteArgument(int argIndex, AbstractTypeBase typeString) {
        return delegate.substituteArgument(argIndex, typeString);
    }

    @Override
    public final AnnotationSet approximate(AnnotationSet approximator) {
        return delegate.approximate(approximator);
    }

    @Override
    public final boolean isApproximated() {
        return true;
    }

    public final SubstitutionBase delegate;

    public DelegatingWrapper4(SubstitutionBase delegate) {
        this.delegate = delegate;
    }
}
