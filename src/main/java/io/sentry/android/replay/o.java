package io.sentry.android.replay;

import java.util.concurrent.Executors;

import max.ib1;
import max.p72;

/**
 * Each invoke creates a new single-thread scheduled executor using ReplayIntegration.b for its
 * thread.
 */
public final class o extends p72 implements ib1 {
  public static final o d = new o(0);

  public o(int arity) {
    super(arity);
  }

  @Override
  public final Object invoke() {
    return Executors.newSingleThreadScheduledExecutor(new ReplayIntegration.b());
  }
}
