/*
 * Lazy filtered view of another TypedIterable: each iterator yields only the source elements for
 * which predicate returns matchValue, so a matchValue of false keeps exactly the elements the
 * predicate rejects.
 */
package max;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;

public final class FilteredIterable2<T> implements TypedIterable<T> {
  public final boolean matchValue;
  public final Function1<T, Boolean> predicate;
  public final TypedIterable<T> source;

    public FilteredIterable2(TypedIterable<? extends T> sequence, boolean flag, Function1<? super T, Boolean> function) {
    this.source = (TypedIterable<T>) sequence;
    this.matchValue = flag;
    this.predicate = (Function1<T, Boolean>) function;
  }

  @Override  // max.TypedIterable
  public Iterator<T> iterator() {
    return new FilteredIterator(this);
  }
}
