/*
 * Exposes IndexedCounterBase as a Callback5, passing its int to the base constructor unchanged.
 */
package max;

public final class IndexedCounter extends IndexedCounterBase implements Callback5 {
    public IndexedCounter(int i) {
        super(i);
    }
}
