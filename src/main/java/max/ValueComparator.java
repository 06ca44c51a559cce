/*
 * Compares types for equality and subtyping, using the owner and the default comparison mode fixed
 * at construction. Each check asks ComparisonFactory for a fresh state and compares the two types'
 * type constructors through ComparisonUtils.
 */
package max;

public final class ValueComparator implements Comparator2 {
    public final EqualityPolicy equivalence;
    public final ComparisonMode comparisonMode;
    public final ActionArgs owner;

    public ValueComparator(ActionArgs owner) {
        this.owner = owner;
        ComparisonMode comparisonMode = ComparisonMode.Default.INSTANCE;
        this.comparisonMode = comparisonMode;
        // The equality policy is built once from DEFAULT, the owner and the default mode, and the
        // same instance is returned on every call.
        this.equivalence = new EqualityPolicy(EqualityPolicy.DEFAULT, this.owner, comparisonMode);
    }

    @Override
    public final EqualityPolicy getEqualityPolicy() {
        return this.equivalence;
    }

    @Override
    public final boolean areEqualTypes(AbstractTypeBase first, AbstractTypeBase second) {
        // The state is created with its first flag false, and only the type constructors of the
        // two types are compared.
        return ComparisonUtils.areEqual(ComparisonFactory.create(false, null, this.comparisonMode, this.owner, 6), first.getTypeConstructor(), second.getTypeConstructor());
    }

    @Override
    public final ActionArgs getOwner() {
        return this.owner;
    }

    public final boolean isSubtypeOf(AbstractTypeBase first, AbstractTypeBase second) {
        // Unlike areEqualTypes, the state is created with its first flag true.
        TypeCheckState state = ComparisonFactory.create(true, null, this.comparisonMode, this.owner, 6);
        ModuleDescriptor firstConstructor = first.getTypeConstructor();
        ModuleDescriptor secondConstructor = second.getTypeConstructor();
        // The same constructor reference counts as a subtype at once, without consulting
        // ComparisonUtils.
        if (firstConstructor != secondConstructor) {
            return ComparisonUtils.isSubtype(state, firstConstructor, secondConstructor);
        }
        return true;
    }
}
