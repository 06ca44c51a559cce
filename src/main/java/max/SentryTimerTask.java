/*
 * One TimerTask class whose run behavior is chosen by kind. Kind 0 treats target as an
 * ActivityTimerOwner, posts work to its fragment's activity on the UI thread and stops that
 * owner's timer. Any other kind treats target as an io.sentry.x.
 */
package max;

import android.app.Activity;

import java.util.Timer;
import java.util.TimerTask;

public final class SentryTimerTask extends TimerTask {

    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ActivityTimerOwner owner = (ActivityTimerOwner) target;
                Activity activity = owner.fragment.getActivity();
                // A fragment without an activity skips the UI work, but the timer is still
                // stopped.
                if (activity != null) {
                    activity.runOnUiThread(new io.sentry.android.core.z(owner, 7));
                }
                Timer timer = owner.timer;
                if (timer != null) {
                    timer.cancel();
                }
                // Clearing the field after cancel leaves the owner with no timer reference.
                owner.timer = null;
                break;
            default:
                io.sentry.x span = (io.sentry.x) target;
                io.sentry.b0 status = span.getStatus();
                if (status == null) {
                    // DEADLINE_EXCEEDED replaces a missing status before it is passed on to c.
                    status = io.sentry.b0.DEADLINE_EXCEEDED;
                }
                span.c(status, span.r.g != null, null);
                span.m.set(false);
                break;
        }
    }

    public SentryTimerTask(Object target, int kind) {

        super();
        this.kind = kind;
        this.target = target;
    }
}
