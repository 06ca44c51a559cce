/*
 * A VVMException subtype with no members, told apart from others only by its type.
 */
package max;

public final class FallbackSolverWidget extends VVMException {}
