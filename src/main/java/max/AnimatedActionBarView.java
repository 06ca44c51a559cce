/*
 * A ViewGroup base for bars that fade in and out and track the visibility they are heading toward.
 * animateToVisibility starts an alpha animation and points the shared VisibilityListener at the
 * target visibility. When an animation ends without being cancelled, the listener applies that
 * target through the private superclass setter. The public setVisibility instead cancels any
 * running animation first. The class also reapplies its content height and menu button count on
 * configuration changes, consumes every hover and touch event, and offers static helpers for
 * measuring and placing children.
 */
package max;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionMenuView;

import com.cysadex.cp.DTAC_16383.R;

public abstract class AnimatedActionBarView extends ViewGroup {
    public AnimatedActionBarView(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
    }

    /**
     * When the popup theme attribute names a resource, this.context wraps it so that anything
     * inflated with that context uses the popup theme; otherwise the given context is kept.
     */
    public AnimatedActionBarView(Context ctx, AttributeSet attrs, int theme) {
        super(ctx, attrs, theme);
        TypedValue outValue = new TypedValue();
        if (ctx.getTheme().resolveAttribute(R.attr.actionBarPopupTheme, outValue, true) && outValue.resourceId != 0) {
            this.context = new ContextThemeWrapper(ctx, outValue.resourceId);
        } else {
            this.context = ctx;
        }
    }

    /**
     * Bypasses the overridden setVisibility so the listener can change visibility without
     * cancelling the animation it belongs to.
     */
    private void superSetVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public int getAnimatedVisibility() {
        // While an animation runs, this reports the visibility it is heading toward rather than
        // the current one.
        return this.currentAnimation != null ? this.visibilityListener.visibilityTarget : getVisibility();
    }

    public final WeakViewAnimator animateToVisibility(int newVisibility, long duration) {
        WeakViewAnimator weakViewAnimator = this.currentAnimation;
        // Cancelling first keeps two animations from both driving alpha and the listener's single
        // target field.
        if (weakViewAnimator != null) {
            weakViewAnimator.cancelAnimation();
        }
        VisibilityListener visibilityListener = this.visibilityListener;
        // 0 is View.VISIBLE. Starting from a non-visible state, alpha is set to 0 first so the
        // fade-in starts transparent instead of jumping to full opacity.
        if (newVisibility == 0) {
            if (getVisibility() != 0) {
                setAlpha(0.0f);
            }
            WeakViewAnimator animate = ViewAnimatorCompat.animate(this);
            animate.setAlpha(1.0f);
            animate.setDuration(duration);
            this.currentAnimation = animate;
            visibilityListener.visibilityTarget = newVisibility;
            animate.setListener(visibilityListener);
            return animate;
        }
        // Any other target fades to transparent; the target visibility itself is applied by the
        // listener's onHide.
        WeakViewAnimator animate2 = ViewAnimatorCompat.animate(this);
        animate2.setAlpha(0.0f);
        animate2.setDuration(duration);
        this.currentAnimation = animate2;
        visibilityListener.visibilityTarget = newVisibility;
        animate2.setListener(visibilityListener);
        return animate2;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        TypedArray actionBarStyle = getContext().obtainStyledAttributes(null, StyleableAttrs.actionBar, R.attr.actionBarStyle, 0);
        // Index 13 of the styled attributes is read as the bar height, with 0 when it is absent.
        setContentHeight(actionBarStyle.getLayoutDimension(13, 0));
        actionBarStyle.recycle();
        androidx.appcompat.widget.a presenter = this.actionMenu;
        if (presenter != null) {
            Configuration screenConfig = presenter.e.getResources().getConfiguration();
            int widthDp = screenConfig.screenWidthDp;
            // Example of the count below: 400x700 dp gives 3, 320 wide gives 2, 550 wide gives 4
            // (not under 500), and anything over 600 wide gives 5.
            int heightDp = screenConfig.screenHeightDp;
            // Number of action buttons that fit on the current screen size
            presenter.z = screenConfig.smallestScreenWidthDp <= 600 && widthDp <= 600
                    && (widthDp <= 960 || heightDp <= 720)
                    && (widthDp <= 720 || heightDp <= 960)
                    ? widthDp < 500 && (widthDp <= 640 || heightDp <= 480)
                    && (widthDp <= 480 || heightDp <= 640) ? widthDp >= 360 ? 3 : 2 : 4 : 5;
            androidx.appcompat.view.menu.f menu = presenter.k;
            if (menu != null) {
                menu.p(true);
            }
        }
    }

    @Override
    public final boolean onHoverEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // 9 is ACTION_HOVER_ENTER, so each new hover sequence starts unblocked.
        if (action == 9) {
            this.hoverBlocked = false;
        }
        if (!this.hoverBlocked) {
            boolean result = super.onHoverEvent(event);
            // If the superclass ignores the enter event, the rest of this hover sequence skips
            // super.
            if (action == 9 && !result) {
                this.hoverBlocked = true;
            }
        }
        // 10 is ACTION_HOVER_EXIT and 3 is ACTION_CANCEL; both end the sequence and clear the
        // block.
        if (action == 10 || action == 3) {
            this.hoverBlocked = false;
        }
        return true; // Hover events are always consumed.
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // 0 is ACTION_DOWN; it uses the same scheme as hover, with the block cleared on ACTION_UP
        // (1) or ACTION_CANCEL (3).
        if (action == 0) {
            this.touchBlocked = false;
        }
        if (!this.touchBlocked) {
            boolean result = super.onTouchEvent(event);
            if (action == 0 && !result) {
                this.touchBlocked = true;
            }
        }
        if (action == 1 || action == 3) {
            this.touchBlocked = false;
        }
        return true; // Same pattern as onHoverEvent.
    }

    @Override
    public void setVisibility(int visibility) {
        // Setting the current value again does nothing, so a running animation is left alone.
        if (visibility != getVisibility()) {
            WeakViewAnimator weakViewAnimator = this.currentAnimation;
            if (weakViewAnimator != null) {
                weakViewAnimator.cancelAnimation();
            }
            super.setVisibility(visibility);
        }
    }

    public ActionMenuView menuView;
    public int contentHeight;
    /**
     * Set by animateToVisibility and cleared by onHide after an uncancelled animation;
     * setVisibility cancels it but does not clear it.
     */
    public WeakViewAnimator currentAnimation;
    public final Context context;
    public boolean hoverBlocked;
    public boolean touchBlocked;
    public final VisibilityListener visibilityListener = new VisibilityListener();
    public androidx.appcompat.widget.a actionMenu;

    /**
     * One instance is reused by every animation this view starts, so visibilityTarget always
     * reflects the latest animateToVisibility call.
     */
    public final class VisibilityListener implements Visibility {
        public boolean cancelled = false;
        public int visibilityTarget;

        public VisibilityListener() {
        }

        @Override
        public final void onDismiss() {
            this.cancelled = true;
        }

        @Override
        public final void onShow() {
            // Makes the view visible and clears any earlier cancellation for the new animation.
            AnimatedActionBarView.this.superSetVisibility(0);
            this.cancelled = false;
        }

        @Override
        public final void onHide() {
            // After a cancellation, visibility and currentAnimation are left to whichever call
            // cancelled.
            if (!this.cancelled) {
                AnimatedActionBarView.this.currentAnimation = null;
                AnimatedActionBarView.this.superSetVisibility(this.visibilityTarget);
            }
        }
    }

    public int getContentHeight() {
        return this.contentHeight;
    }

    public void setContentHeight(int height) {
        this.contentHeight = height;
        // Requests a layout so the new height is used on the next measure pass.
        requestLayout();
    }

    // Helper methods
    public static int measureWidthRemaining(View view, int totalWidth, int heightSpec) {
        // Measures the view with at most totalWidth and returns the width left, never below 0;
        // total 300 and measured 120 give 180.
        view.measure(MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.AT_MOST), heightSpec);
        return Math.max(0, totalWidth - view.getMeasuredWidth());
    }

    public static int layoutChildHorizontally(int left, int top, int bottom, View child, boolean rtl) {
        int width = child.getMeasuredWidth();
        int height = child.getMeasuredHeight();
        // Centres the child vertically: with top 0, bottom 56 and height 24, it spans 16 to 40.
        int childTop = top + (bottom - height) / 2;
        if (rtl) {
            // In RTL, left is the right edge and the child extends leftwards. The return value is
            // a signed advance: width 40 gives 40, or -40 when rtl.
            child.layout(left - width, childTop, left, childTop + height);
        } else {
            child.layout(left, childTop, left + width, childTop + height);
        }
        return rtl ? -width : width;
    }

    public static void superShow(AnimatedActionBarView view) {
        // Static access to the private setter for code outside this class.
        view.superSetVisibility(0);
    }

    public static void superSetVisibilityOf(AnimatedActionBarView view, int visibility) {
        view.superSetVisibility(visibility);
    }
}
