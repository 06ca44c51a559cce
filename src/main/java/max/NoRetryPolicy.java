/*
 * A job whose childCancelled returns false, so a failing child does not cancel it, as with a
 * supervisor job.
 */
package max;

import kotlinx.coroutines.Job;

public final class NoRetryPolicy extends kotlinx.coroutines.JobImpl {

  public NoRetryPolicy(Job parent) {
    super(parent);
  }

  @Override
  public final boolean childCancelled(Throwable th) {
    return false;
  }
}
