/*
 * Static helpers that tint drawables and run 150 ms ValueAnimator transitions for icon tint, text
 * size, text colour and top margin. Colour transitions use ArgbEvaluator, so each channel is
 * interpolated between the two ARGB ints. Each animator starts at once and pushes its values
 * through an update listener.
 */
package max;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewAnimationHelper {
    /**
     * The flag picks the path: with it, a SRC_IN colour filter is set on the mutated drawable and
     * the caller's reference is returned; without it, the mutated drawable gets setTint and is the
     * one returned.
     */
    public static Drawable tintDrawable(Drawable drawable, int color, boolean isOreo) {
        if (isOreo) {
            drawable.clearColorFilter();
            drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawable.invalidateSelf();
        } else {
            drawable = drawable.mutate();
            drawable.setTint(color);
        }
        return drawable;
    }

    public static void animateTint(final Drawable drawable, final ImageView imageView, int currentTint,
                                   int targetTint, boolean isOreo) {
        // When the flag is false nothing animates and the tint is left unchanged.
        if (isOreo) {
            ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), currentTint, targetTint);
            colorAnimation.setDuration(150);
            colorAnimation.addUpdateListener(new TintUpdateListener(imageView, drawable, isOreo));
            colorAnimation.start();
        }
    }

    public static void animateTextSize(final TextView textView, int startSize, int endSize) {
        // The int sizes are widened to floats, so the listener receives fractional sizes between
        // them.
        ValueAnimator textSizeAnimator = ValueAnimator.ofFloat(startSize, endSize);
        textSizeAnimator.setDuration(150);
        textSizeAnimator.addUpdateListener(new TextSizeUpdateListener(textView));
        textSizeAnimator.start();
    }

    public static void animateTextColor(final TextView textView, int startColor, int endColor) {
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        colorAnimation.setDuration(150);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animator) {
                textView.setTextColor((int) animator.getAnimatedValue());
            }
        });
        colorAnimation.start();
    }

    public static void animateMarginTop(final View view, int startMargin, int endMargin) {
        ValueAnimator marginAnimator = ValueAnimator.ofFloat(startMargin, endMargin);
        marginAnimator.setDuration(150);
        marginAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animator) {
                // Values are truncated to int pixels, so a 0 to 16 animation sets a top margin of
                // 8 at its midpoint.
                float value = (float) animator.getAnimatedValue();
                // Views without margin layout params are left untouched while the animator still
                // runs; the other three margins keep their values.
                if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    p.setMargins(p.leftMargin, (int) value, p.rightMargin, p.bottomMargin);
                    view.requestLayout();
                }
            }
        });
        marginAnimator.start();
    }

    public static void animateIconTint(com.aurelhubert.ahbottomnavigation.a iconModel, int startColor, int endColor) {
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        colorAnimation.setDuration(150);
        colorAnimation.addUpdateListener(new IconTintUpdateListener(iconModel));
        colorAnimation.start();
    }
}
