/*
 * Copies each animation frame's value into the collapsing toolbar's scrim alpha.
 */
package max;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ScrimAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final CollapsingToolbarLayout collapsingToolbar;

    public ScrimAlphaListener(CollapsingToolbarLayout collapsingToolbar) {
        this.collapsingToolbar = collapsingToolbar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as ValueAnimator.ofInt does. A Float value
        // makes this cast throw ClassCastException.
        collapsingToolbar.setScrimAlpha(((int)animation.getAnimatedValue()));
    }
}
