/*
 * Drives a SwipeRefreshLayout's animation progress. On each frame, the animation's interpolated
 * time is passed straight to setAnimationProgress, and the Transformation is left untouched.
 */
package max;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshAnimation extends Animation {
    public final SwipeRefreshLayout refreshLayout;

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        // f is the interpolated time that Animation supplies, normally running from 0 to 1.
        this.refreshLayout.setAnimationProgress(f);
    }

    public SwipeRefreshAnimation(SwipeRefreshLayout swipeRefreshLayout) {
        super();
        this.refreshLayout = swipeRefreshLayout;
    }
}
