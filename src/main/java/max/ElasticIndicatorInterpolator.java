/*
 * Moves a tab indicator between two tabs with a stretch effect. The leading edge follows a sine
 * curve and the trailing edge a 1 − cosine curve, so the indicator widens mid-move and ends on the
 * end tab's bounds.
 */
package max;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import max.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

public final class ElasticIndicatorInterpolator extends TabIndicatorInterpolator {
    @Override
    public final void updateIndicatorForOffset(TabLayout tabLayout, View startView, View endView, float offset, Drawable drawable) {
        RectF startBounds = TabIndicatorInterpolator.a(tabLayout, startView);
        RectF endBounds = TabIndicatorInterpolator.a(tabLayout, endView);
        float leftFraction;
        float rightFraction;
        // Moving right, the right edge leads; moving left, the left edge leads. At offset 0.5, the
        // leading fraction is about 0.71 and the trailing one about 0.29.
        if (startBounds.left < endBounds.left) {
            double angle = (offset * 3.141592653589793d) / 2.0d;
            leftFraction = (float) (1.0d - Math.cos(angle));
            rightFraction = (float) Math.sin(angle);
        } else {
            double angle = (offset * 3.141592653589793d) / 2.0d;
            leftFraction = (float) Math.sin(angle);
            rightFraction = (float) (1.0d - Math.cos(angle));
        }
        // Only left and right are interpolated; top and bottom keep the drawable's current bounds.
        drawable.setBounds(LerpUtils.lerp(leftFraction, (int) startBounds.left, (int) endBounds.left), drawable.getBounds().top, LerpUtils.lerp(rightFraction, (int) startBounds.right, (int) endBounds.right), drawable.getBounds().bottom);
    }
}
