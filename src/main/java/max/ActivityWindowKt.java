/*
 * Sets the given call alert activity to appear over the lock screen.
 */
package max;

import com.cysadex.call.frontend.CallAlertActivity;

public final class ActivityWindowKt {
    public static void showWhenLocked(CallAlertActivity callAlertActivity) {
        callAlertActivity.setShowWhenLocked(true);
    }
}
