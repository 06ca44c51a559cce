package max;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows the view's height from 1 px to targetHeight; the counterpart of CollapseAnimation.
 */
public final class ExpandAnimation extends Animation {
    public final int targetHeight;
    public final View targetView;

    public ExpandAnimation(View view, int targetHeight) {
        this.targetView = view;
        this.targetHeight = targetHeight;
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        // On the last frame the view wraps its content again.
        this.targetView.getLayoutParams().height = interpolatedTime == 1.0f
                ? -2 : Math.max(1, (int) (this.targetHeight * interpolatedTime));
        this.targetView.requestLayout();
    }
}
