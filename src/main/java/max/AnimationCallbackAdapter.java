package max;

/**
 * AnimationCallbackAdapter adapts our callback interface to an
 * android animation callback interface, so that custom animation code can be
 * executed when an animation starts or ends.
 */
public final class AnimationCallbackAdapter implements android.view.animation.Animation.AnimationListener {


    /**
     * The external callback for the animation.
     */
    public final HeightAnimationCallback callback;


    public AnimationCallbackAdapter(HeightAnimationCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onAnimationEnd(android.view.animation.Animation animation) {
        // The callback may be null; the event is then ignored.
        if (this.callback != null)
        {
            this.callback.onAnimationEnded();
        }
    }


    /**
     * Repeats are not forwarded to the callback.
     */
    @Override
    public void onAnimationRepeat(android.view.animation.Animation animation) {

    }


    @Override
    public void onAnimationStart(android.view.animation.Animation animation) {
        if (this.callback != null)
        {
            this.callback.onAnimationStarted();
        }
    }

}
