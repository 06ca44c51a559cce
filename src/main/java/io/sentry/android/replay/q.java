/*
 * Holds the current replay state and answers whether moving to a target state is allowed, without
 * changing the state itself.
 */
package io.sentry.android.replay;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.NoWhenBranchMatchedException;

@StabilityInferred(parameters = 0)
public final class q {
  /**
   * volatile makes each read see the latest write from any thread; a() reads it once, so each
   * check uses one value.
   */
  public volatile ReplayState a_3 = ReplayState.INITIAL;

  // Whether the replay may move from the current state to the given one
  public final boolean a(ReplayState target) {
    ReplayState current = this.a_3;
    switch(current) {
      // No state may move to itself and CLOSED is terminal; e.g. STARTED, PAUSED, RESUMED,
      // STOPPED, STARTED is an allowed sequence, while INITIAL to PAUSED is refused.
      case INITIAL: {
        return target == ReplayState.STARTED || target == ReplayState.CLOSED;
      }
      case STARTED: {
        return target == ReplayState.PAUSED || target == ReplayState.STOPPED || target == ReplayState.CLOSED;
      }
      case RESUMED: {
        return target == ReplayState.PAUSED || target == ReplayState.STOPPED || target == ReplayState.CLOSED;
      }
      case PAUSED: {
        return target == ReplayState.RESUMED || target == ReplayState.STOPPED || target == ReplayState.CLOSED;
      }
      case STOPPED: {
        return target == ReplayState.STARTED || target == ReplayState.CLOSED;
      }
      case CLOSED: {
        return false;
      }
      default: {
        // Reached only for a constant not listed above; a null state throws NullPointerException
        // at the switch instead.
        throw new NoWhenBranchMatchedException();
      }
    }
  }
}
