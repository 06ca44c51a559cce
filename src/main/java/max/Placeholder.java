/*
 * VVMException subclass with no members of its own.
 */
package max;

public final class Placeholder extends VVMException {

}
