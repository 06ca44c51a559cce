package max;

import java.util.Iterator;

/**
 * A lazy sequence of source elements whose predicate result equals matchValue; false keeps the
 * non-matching ones instead.
 */
public final class FilteredIterable2<T> implements TypedIterable<T> {
  public final boolean matchValue;
  public final Callback4<T, Boolean> predicate;
  public final TypedIterable<T> source;

    public FilteredIterable2(TypedIterable<? extends T> sequence, boolean flag, Callback4<? super T, Boolean> function) {
    this.source = (TypedIterable<T>) sequence;
    this.matchValue = flag;
    this.predicate = (Callback4<T, Boolean>) function;
  }

  @Override  // max.TypedIterable
  public Iterator<T> iterator() {
    // Each call starts a fresh iterator over a fresh source iterator.
    return new FilteredIterator(this);
  }
}
