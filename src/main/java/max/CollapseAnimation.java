/*
 * Animation that shrinks a view's height linearly from initialHeight toward zero as interpolated
 * time advances, then hides the view on the final frame.
 */
package max;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class CollapseAnimation extends Animation {
    public final int initialHeight;
    public final View targetView;

    @Override
    public final boolean willChangeBounds() {
        // Returning true tells the framework that this animation changes layout bounds.
        return true;
    }

    public CollapseAnimation(View view, int initialHeight) {
        this.targetView = view;
        this.initialHeight = initialHeight;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        // On the final frame the view is set to GONE (8) instead of getting height 0; its layout
        // params keep the last height set.
        if (interpolatedTime == 1.0f) {
            this.targetView.setVisibility(8);
            return;
        }
        ViewGroup.LayoutParams layoutParams = this.targetView.getLayoutParams();
        int height = this.initialHeight;
        // For example, initialHeight 200 at interpolatedTime 0.25 gives 200 − 50 = 150.
        layoutParams.height = height - ((int) (height * interpolatedTime));
        this.targetView.requestLayout();
    }

}
