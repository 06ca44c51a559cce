/*
 * DFS node handler that records whether any visited node matches the predicate. The one-element
 * found array can be shared with the caller, so the result is visible outside the traversal. After
 * the first match, beforeChildren returns false for that node and every later one.
 */
package max;

import kotlin.jvm.functions.Function1;

public final class FoundFlagMatcher extends kotlin.reflect.jvm.internal.impl.utils.DFS.AbstractNodeHandler {
  public final Function1 predicate;
  public final boolean[] found;

  public FoundFlagMatcher(Function1 predicate,
      boolean[] found) {
    this.predicate = predicate;
    this.found = found;
  }

  @Override
  public final boolean beforeChildren(Object value) {
    boolean matches = (Boolean) this.predicate.invoke(value);
    boolean[] found = this.found;
    if (matches) {
      found[0] = true;
    }

    return !found[0];
  }

  @Override
  public final Object result() {
    return this.found[0];
  }
}
