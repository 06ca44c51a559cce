/*
 * Declares an empty final class with no members or behavior.
 */
package max;

public final class Marker12 {
}
