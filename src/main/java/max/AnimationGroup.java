/*
 * Starts and cancels a set of view animators as one unit, applying a shared duration, interpolator
 * and listener at start. `running` blocks a second start, and it is cleared by cancel or by the
 * shared callback. The callback reports the group's show event on the first animator start and its
 * hide event once every animator has ended.
 */
package max;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public final class AnimationGroup {
    public boolean running;
    /**
     * A negative value, such as the default -1, leaves each animator's own duration untouched.
     */
    public long duration = -1;
    public Interpolator interpolator;
    public Visibility listener;

    public final ArrayList<WeakViewAnimator> animators = new ArrayList<>();

    public final void cancel() {
        // Cancel does nothing when the group is not running.
        if (!running) return;
        for (WeakViewAnimator animator : animators) {
            animator.cancelAnimation();
        }
        running = false;
    }

    public final void start() {
        // A second start while the group is running is ignored.
        if (running) return;
        for (WeakViewAnimator animator : animators) {
            if (duration >= 0) {
                animator.setDuration2(duration);
            }
            final Interpolator local = interpolator;
            if (local != null) {
                // Views that have already been garbage collected are skipped, both for the
                // interpolator here and for the start below.
                View view = animator.viewRef.get();
                if (view != null) {
                    view.animate().setInterpolator(local);
                }
            }
            if (listener != null) {
                // The listener is checked at start time, so a listener set afterwards gets no
                // events for this run.
                animator.setListener(callback);
            }
            View view = animator.viewRef.get();
            if (view != null) {
                view.animate().start();
            }
        }
        running = true;
    }

    // Reports the first start, and the end once every animator has finished
    public final TextUtils2 callback = new TextUtils2() {
        private boolean started;
        private int endCount;

        @Override
        public void onShow() {
            if (started) return;
            started = true;
            if (listener != null) listener.onShow();
        }

        @Override
        public void onHide() {
            // With 3 animators, only the third end triggers onHide and resets the counters for the
            // next run.
            endCount++;
            if (endCount != animators.size()) return;
            if (listener != null) listener.onHide();

            endCount = 0;
            started = false;
            running = false;
        }
    };
}
