/*
 * Declares a final class with no fields or methods, holding no state.
 */
package max;

public final class EmptyHolder6 {
}
