/*
 * Declares an equivalence check between two AbstractTypeBase values and a nested matcher for pairs
 * of ActionSource. It also holds a shared defaultComparator taken from Comparator2.Defaults.
 */
package max;

public interface ServiceRegistry {
    public static final ValueComparator defaultComparator = createDefaultComparator();

    public static ValueComparator createDefaultComparator() {
        return Comparator2.Defaults.comparator;
    }

    boolean equivalent(AbstractTypeBase abstractTypeBase, AbstractTypeBase abstractTypeBase2);

    public interface PairMatcher {
        boolean matches(ActionSource actionSourcePair, ActionSource actionSourcePair2);
    }
}
