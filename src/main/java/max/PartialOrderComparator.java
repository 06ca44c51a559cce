/*
 * Acts as a function reference that returns true when the first type is a strict subtype of the
 * second, according to the shared Comparator2 checker.
 */
package max;

import kotlin.jvm.functions.Function2;

public final class PartialOrderComparator extends FunctionRef implements Function2 {

    @Override
    public final Object invoke(Object first, Object second) {
        AbstractTypeBase firstType = (AbstractTypeBase) first;
        AbstractTypeBase secondType = (AbstractTypeBase) second;
        Comparator3 checker = Comparator2.instance.checker;
        // Two types that are subtypes of each other give false.
        boolean result = checker.isSubtype(firstType, secondType) && !checker.isSubtype(secondType, firstType);
        return result;
    }

    public PartialOrderComparator(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
