/*
 * An animation that drives a SwipeRefreshLayout's progress backwards. As the interpolated time f
 * runs from 0 to 1, progress goes from 1 to 0; for example, f = 0.25 sets 0.75.
 */
package max;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshAnimation2 extends Animation {
    public final SwipeRefreshLayout layoutState;

    public SwipeRefreshAnimation2(SwipeRefreshLayout swipeRefreshLayout) {
        this.layoutState = swipeRefreshLayout;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        this.layoutState.setAnimationProgress(1 - f);
    }
}
