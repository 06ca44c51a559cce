package max;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * An iterator that filters elements based on a condition.
 */
public final class FilteredIterator implements Iterator, KMappedMarker {
  /**
   * -1 means not yet looked ahead, 1 means nextItem holds a match, and 0 means the source is used
   * up.
   */
  public int state;
  public Object nextItem;
  public final Iterator sourceIterator;
  public final FilteredIterable2 parent;

  /**
   * Initializes the iterator with the specified parent.
   */
  public FilteredIterator(FilteredIterable2 parent) {
    this.parent = parent;
    this.sourceIterator = parent.source.iterator();
    this.state = -1; // The iterator is in an unknown initial state
  }

  /**
   * Advances the iterator to the next item that matches the filter criteria.
   */
  public final void advance() {
    // Loop over the source iterator until an item satisfying the condition is found
    while (this.sourceIterator.hasNext()) {
      Object item = this.sourceIterator.next();
      // The Boolean result is unboxed for the comparison, so a predicate returning null throws
      // NullPointerException.
      if (((Boolean) parent.predicate.invoke(item)) == parent.matchValue) {
        this.nextItem = item;
        this.state = 1; // The next item has been found
        return;
      }
    }
    // State 0 is final: neither hasNext nor next calls advance again.
    this.state = 0; // No more items can be iterated
  }

  /**
   * Returns true if there are more items matching the condition, false otherwise.
   */
  @Override
  public boolean hasNext() {
    // If the state is unknown, advance the iterator to find the next matching item
    if (this.state == -1) {
      // Repeated hasNext calls consume no further source items until next resets the state.
      this.advance();
    }
    return this.state == 1; // The next item has been found
  }

  /**
   * Returns the next matching item, or throws a NoSuchElementException if there are no more items.
   */
  @Override
  public Object next() {
    // If the state is unknown, advance the iterator to find the next matching item
    if (this.state == -1) {
      this.advance();
    }
    if (this.state == 0) {
      // No more items can be iterated
      throw new NoSuchElementException();
    }
    // Return the next matching item and reset the state
    Object item = this.nextItem;
    // Clearing the field stops the iterator from holding a reference to the item it returned.
    this.nextItem = null;
    // The following match is searched for only when it is next asked for.
    this.state = -1; // The iterator is in an unknown state
    return item;
  }

  /**
   * Throws an UnsupportedOperationException since this iterator is read-only.
   */
  @Override
  public void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }
}
