/*
 * Declares an empty final class with no fields or methods.
 */
package max;

public final class EmptyHolder {}
