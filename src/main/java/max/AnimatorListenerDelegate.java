/*
 * Forwards an Android animator's start and end callbacks to an AnimatorTarget and drops the
 * Animator argument; every other callback keeps the adapter's empty default.
 */
package max;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorListenerDelegate extends AnimatorListenerAdapter {
    public final AnimatorTarget target;

    public AnimatorListenerDelegate(AnimatorTarget w) {
        this.target = w;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.target.onAnimationEnd();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.target.onAnimationStart();
    }
}
