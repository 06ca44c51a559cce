/*
 * Iterator that yields one stored value once. It then reports no more elements and never supports
 * removal.
 */
package max;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class SingletonIterator implements Iterator<Object>, KMappedMarker {
  public final Object value;

  public boolean hasMore;

  public SingletonIterator(Object value) {
    this.value = value;
    this.hasMore = true;
  }

  @Override
  public final boolean hasNext() {
    return hasMore;
  }

  @Override
  public final Object next() {
    // A second call to next throws NoSuchElementException because hasMore was cleared by the first
    // call.
    if (!hasMore) {
      throw new NoSuchElementException();
    }
    hasMore = false;
    return value;
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }
}
