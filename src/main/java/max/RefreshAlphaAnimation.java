package max;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshAlphaAnimation extends Animation {
    public final int startAlpha;
    public final int endAlpha;
    public final SwipeRefreshLayout layout;

    public RefreshAlphaAnimation(SwipeRefreshLayout swipeRefreshLayout, int i, int i2) {
        this.layout = swipeRefreshLayout;
        this.startAlpha = i;
        this.endAlpha = i2;
    }

    @Override // android.view.animation.Animation
    public final void applyTransformation(float f, Transformation transformation) {
        SwipeRefreshLayout swipeRefreshLayout = this.layout;
        r10 progressDrawable = swipeRefreshLayout.I;
        int start = this.startAlpha;
        // f runs from 0 to 1. With start 76, end 255 and f 0.5, the alpha is (179 * 0.5 + 76) =
        // 165.5, truncated to 165.
        progressDrawable.setAlpha((int) ((this.endAlpha - start) * f + start));
    }
}
