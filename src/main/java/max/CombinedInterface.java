/*
 * Joins three interfaces into one type that declares nothing further.
 */
package max;

public interface CombinedInterface extends MemberScope, FunctionMarker, CallableMarker {
}
