/*
 * Adapts a compat animation callback to the platform Animatable2 callback by passing each start
 * and end event, with its drawable, straight to the wrapped listener.
 */
package max;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class DrawableAnimationCallback extends Animatable2.AnimationCallback {
    public final androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback listener;

    public DrawableAnimationCallback(androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback animationListener) {
        this.listener = animationListener;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        this.listener.onAnimationEnd(drawable);
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        this.listener.onAnimationStart(drawable);
    }
}
