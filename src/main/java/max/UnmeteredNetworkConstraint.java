/*
 * Constraint controller for work that needs an unmetered network. It applies to requests requiring
 * UNMETERED, or TEMPORARILY_UNMETERED on API 30 and above. isValidForValue returns true while the
 * network is disconnected or metered.
 */
package max;

import android.os.Build;

public final class UnmeteredNetworkConstraint extends ConstraintController {
    @Override
    public final int getSystemConstraintId() {
        return 7;
    }

    @Override
    public final boolean isConstraintSatisfied(Request request) {
        NetworkType networkType = request.constraints.requiredNetworkType;
        // Below API 30, TEMPORARILY_UNMETERED is not matched.
        return networkType == NetworkType.UNMETERED || (Build.VERSION.SDK_INT >= 30 && networkType == NetworkType.TEMPORARILY_UNMETERED);
    }

    public UnmeteredNetworkConstraint(ConstraintTracker constraintTracker) {
        super(constraintTracker);
    }

    @Override
    public final boolean isValidForValue(Object obj) {
        NetworkState networkState = (NetworkState) obj;
        return !networkState.isConnected || networkState.isMetered;
    }
}
