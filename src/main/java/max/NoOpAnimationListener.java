/*
 * Gives empty start and final repeat callbacks, so subclasses only implement onAnimationEnd.
 */
package max;

import android.view.animation.Animation;

public abstract class NoOpAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
