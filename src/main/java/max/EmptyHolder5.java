/*
 * A final class with no members; it holds no state and defines no behaviour.
 */
package max;

public final class EmptyHolder5 {
}
