/*
 * Pair matcher for two ActionSources. They match when they are equal, or when both descriptors are
 * IndexedNumber and TypeEqualityChecker finds their type arguments equivalent, using strictMatch
 * and a TypeArgumentMatcher built from the two stored FunctionDescriptors.
 */
package max;

public final class TypeEquivalenceCheck implements ServiceRegistry.PairMatcher {
    public final FunctionDescriptor firstDescriptor;
    public final FunctionDescriptor secondDescriptor;
    public final boolean strictMatch;

    public TypeEquivalenceCheck(FunctionDescriptor a, FunctionDescriptor b, boolean z) {
        this.strictMatch = z;
        this.firstDescriptor = a;
        this.secondDescriptor = b;
    }

    @Override
    public final boolean matches(ActionSource aFirst, ActionSource aSecond) {
        if (aFirst.equals(aSecond)) {
            return true;
        }
        ClassifierDescriptor declarationDescriptor = aFirst.getDescriptor();
        ClassifierDescriptor declarationDescriptor2 = aSecond.getDescriptor();
        // instanceof is false for null, so a missing descriptor on either side also gives no
        // match.
        if (!(declarationDescriptor instanceof IndexedNumber) || !(declarationDescriptor2 instanceof IndexedNumber)) {
            return false;
        }
        IndexedNumber ik = (IndexedNumber) declarationDescriptor;
        IndexedNumber ik2 = (IndexedNumber) declarationDescriptor2;
        // A new matcher is built on each call from the stored descriptors.
        TypeArgumentMatcher typeArgumentMatcher = new TypeArgumentMatcher(this.firstDescriptor, this.secondDescriptor);
        return TypeEqualityChecker.INSTANCE.areEquivalentTypeArgs(ik, ik2, this.strictMatch, typeArgumentMatcher);
    }
}
