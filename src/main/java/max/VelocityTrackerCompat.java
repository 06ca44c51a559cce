/*
 * Keeps a synchronized, weak-keyed map from VelocityTracker to VelocityTrackerState, whose entries
 * can be dropped once a tracker is no longer reachable. It also offers a helper that reads a
 * tracker's velocity on one axis.
 */
package max;

import android.view.VelocityTracker;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class VelocityTrackerCompat {
    public static final Map<VelocityTracker, VelocityTrackerState> velocityTrackers = Collections.synchronizedMap(new WeakHashMap());

    public static final class Api {
        public static float getAxisVelocity(VelocityTracker velocityTracker, int i) {
            return velocityTracker.getAxisVelocity(i);
        }
    }
}
