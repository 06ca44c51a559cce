/*
 * Returns a new u at once, after posting s with kind 0 at the front of the main looper's queue, so
 * that task runs on the main thread ahead of other pending messages.
 */
package io.sentry.android.replay;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class p extends Lambda implements Function0 {
  public static final p d = new p(0);

  public p(int arity) {
    super(arity);
  }

  @Override
  public final Object invoke() {
    u windowTracker = new u();
    Handler handler = new Handler(Looper.getMainLooper());
    handler.postAtFrontOfQueue(new s(windowTracker, 0));
    return windowTracker;
  }
}
