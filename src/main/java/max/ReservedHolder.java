/*
 * Declares an empty final class with no fields, constructors or methods of its own.
 */
package max;

public final class ReservedHolder {
}
