/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package max;

public final class ImUtils {}
