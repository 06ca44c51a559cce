/*
 * Collection base whose size comes from the backing object's count.
 */
package max;

import java.util.AbstractCollection;
import java.util.Collection;

public abstract class WrappedCollection<E> extends AbstractCollection<E> implements Collection<E>, CollectionMarker {
    @Override
    public final int size() {
      // Casts this to BackedCollection, so a subclass that is not a BackedCollection fails here
      // with ClassCastException.
      return ((BackedCollection) this).backing.count;
    }
}
