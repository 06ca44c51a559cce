/*
 * Declares a final subclass of VVMException with no members of its own.
 */
package max;

public final class ExtendedOptions extends VVMException {}
