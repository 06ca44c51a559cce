/*
 * SmallSortedMap subclass that only forwards maxSize to its superclass constructor.
 */
package max;

public final class LruCache3 extends SmallSortedMap {

    public LruCache3(int maxSize) {
        super(maxSize);
    }
}
