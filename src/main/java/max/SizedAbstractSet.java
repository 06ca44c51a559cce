/*
 * Lets subclasses supply the element count through computeSize, which the final size() calls on
 * every request; both constructors do nothing.
 */
package max;

import java.util.AbstractSet;
import java.util.Set;

public abstract class SizedAbstractSet<E> extends AbstractSet<E> implements Set<E>, Marker2 {
    public SizedAbstractSet() {}

    public abstract int computeSize();

    @Override
    public final int size() {
        return computeSize();
    }

    public SizedAbstractSet(int i) {}
}
