package max;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * A pending result that returns the given {@link Status} itself as its result.
 */
public final class StatusPendingResult extends BasePendingResult {

  public StatusPendingResult(ObserverBase observer) {
    super(observer);
  }

  @Override
  public HasStatus b(final Status status) {
    // The result for a status is that same status, unchanged.
    return status;
  }
}
