/*
 * Static pass-throughs to ViewConfiguration's scaled fling velocity limits, taking an input device
 * id, a motion axis and an input source, and returning pixels per second.
 */
package max;

import android.view.ViewConfiguration;

public final class FlingVelocities {
    public static int maxFlingVelocity(ViewConfiguration viewConfiguration, int inputDeviceId, int axis, int source) {
        return viewConfiguration.getScaledMaximumFlingVelocity(inputDeviceId, axis, source);
    }

    public static int minFlingVelocity(ViewConfiguration viewConfiguration, int inputDeviceId, int axis, int source) {
        return viewConfiguration.getScaledMinimumFlingVelocity(inputDeviceId, axis, source);
    }
}
