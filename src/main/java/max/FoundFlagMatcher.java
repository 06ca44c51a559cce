package max;

public final class FoundFlagMatcher extends em0.a {
  public final tb1 predicate;
  public final boolean[] found;

  public FoundFlagMatcher(tb1 predicate,
      boolean[] found) {
    this.predicate = predicate;
    this.found = found;
  }

  @Override
  public final boolean c(Object value) {
    // Once any value matches, found[0] stays true and every later call returns false. The array is
    // shared with the creator.
    boolean matches = (Boolean) this.predicate.invoke(value);
    boolean[] found = this.found;
    if (matches) {
      found[0] = true;
    }

    return !found[0];
  }

  @Override
  public final Object a() {
    return this.found[0];
  }
}
