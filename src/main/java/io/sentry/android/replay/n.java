package io.sentry.android.replay;

import max.ib1;
import max.p72;

/**
 * Each invoke builds a new io.sentry.util.j; d is one shared instance.
 */
public final class n extends p72 implements ib1 {
  public static final n d = new n(0);

  public n(int arity) {
    super(arity);
  }

  @Override
  public final Object invoke() {
    return new io.sentry.util.j();
  }
}
