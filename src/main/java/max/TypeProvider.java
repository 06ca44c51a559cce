/*
 * Declares a single accessor that returns a TypeCheckerStateTransactionImpl.
 */
package max;

public interface TypeProvider {
    TypeCheckerStateTransactionImpl getType();
}
