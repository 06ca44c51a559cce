/*
 * Adapts an Android animation listener to an AnimationEndCallback. Start and end events go to the
 * callback's onStart and onEnd, and repeat events are ignored. A null callback turns every event
 * into a no-op.
 */
package max;

import android.view.animation.Animation;

public final class AnimationCallbackListener implements Animation.AnimationListener {
    public final AnimationEndCallback callback;

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    public AnimationCallbackListener(AnimationEndCallback animationEndCallback) {
        this.callback = animationEndCallback;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // The field is read into a local once, and that local is both null-checked and called.
        AnimationEndCallback animationEndCallback = this.callback;
        if (animationEndCallback != null) {
            animationEndCallback.onStart();
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        AnimationEndCallback animationEndCallback = this.callback;
        if (animationEndCallback != null) {
            animationEndCallback.onEnd();
        }
    }
}
