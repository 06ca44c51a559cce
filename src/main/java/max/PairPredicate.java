/*
 * Single-method test of whether two Comparand values count as equivalent.
 */
package max;

public interface PairPredicate {
    boolean areEquivalent(Comparand first, Comparand second);
}
