/*
 * Function0 factory that builds a new single-thread scheduled executor on every invoke(), using
 * ReplayIntegration.b as its thread factory; d is a shared instance.
 */
package io.sentry.android.replay;

import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class o extends Lambda implements Function0 {
  public static final o d = new o(0);

  public o(int arity) {
    super(arity);
  }

  @Override
  public final Object invoke() {
    return Executors.newSingleThreadScheduledExecutor(new ReplayIntegration.b());
  }
}
