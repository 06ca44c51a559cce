/*
 * Relays an Animator's start, end and cancel events to the held AnimationCallbacks; the View
 * constructor argument is not stored.
 */
package max;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter
{
    public final AnimationCallbacks callbacks;

    public AnimatorCallbackAdapter(AnimationCallbacks callbacks, View view)
    {
        this.callbacks = callbacks;
    }

    /**
     * A cancelled Animator also reports end afterwards, so callbacks sees onCancel followed by
     * onEnd.
     */
    @Override
    public void onAnimationCancel(Animator animation)
    {
        callbacks.onCancel();
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        callbacks.onEnd();
    }

    @Override
    public void onAnimationStart(Animator animation)
    {
        callbacks.onStart();
    }
}
