package io.sentry.android.replay;

import android.os.Handler;
import android.os.Looper;

import max.ib1;
import max.p72;

public final class p extends p72 implements ib1 {
  public static final p d = new p(0);

  public p(int arity) {
    super(arity);
  }

  @Override
  public final Object invoke() {
    u windowTracker = new u();
    Handler handler = new Handler(Looper.getMainLooper());
    // The tracker is returned at once. Its hook is posted ahead of pending main-thread work and
    // runs later on that thread.
    handler.postAtFrontOfQueue(new s(windowTracker, 0));
    return windowTracker;
  }
}
