/*
 * Adapts a ValueComparator's isSameOrEqual to a two-argument function. invoke casts both arguments
 * to TypeCheckerStateTransactionImpl, so other types throw ClassCastException, and returns the
 * comparator's result.
 */
package max;

import kotlin.jvm.functions.Function2;

public final class FunctionReferenceAdapter extends FunctionRef implements Function2 {
    @Override
    public final Object invoke(Object p0, Object p1) {
        TypeCheckerStateTransactionImpl typeCheckerStateTransactionImpl = (TypeCheckerStateTransactionImpl) p0;
        TypeCheckerStateTransactionImpl typeCheckerStateTransactionImpl2 = (TypeCheckerStateTransactionImpl) p1;
        return ((ValueComparator) this.receiver).isSameOrEqual(typeCheckerStateTransactionImpl, typeCheckerStateTransactionImpl2);
    }

    public FunctionReferenceAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
