/*
 * Function0 factory that returns a new io.sentry.util.Random on every invoke(); d is a shared
 * instance built with arity 0.
 */
package io.sentry.android.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class n extends Lambda implements Function0 {
  public static final n d = new n(0);

  public n(int arity) {
    super(arity);
  }

  @Override
  public final Object invoke() {
    return new io.sentry.util.Random();
  }
}
