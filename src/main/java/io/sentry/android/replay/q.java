package io.sentry.android.replay;

import androidx.compose.runtime.internal.StabilityInferred;

import max.uw2;

@StabilityInferred(parameters = 0)
public final class q {
  /**
   * The field is volatile so a state written on one thread is seen on others. a reads it once and
   * does not write it.
   */
  public volatile r a_3;

  // Whether the replay may move from the current state to the given one
  public final boolean a(r target) {
    r current = this.a_3;
    switch(current) {
      // CLOSED is final. STOPPED may only restart through STARTED, and only PAUSED may go to
      // RESUMED.
      case INITIAL: {
        return target == r.STARTED || target == r.CLOSED;
      }
      case STARTED: {
        return target == r.PAUSED || target == r.STOPPED || target == r.CLOSED;
      }
      case RESUMED: {
        return target == r.PAUSED || target == r.STOPPED || target == r.CLOSED;
      }
      case PAUSED: {
        return target == r.RESUMED || target == r.STOPPED || target == r.CLOSED;
      }
      case STOPPED: {
        return target == r.STARTED || target == r.CLOSED;
      }
      case CLOSED: {
        return false;
      }
      default: {
        throw new uw2();
      }
    }
  }
}
