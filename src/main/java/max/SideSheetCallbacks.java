/*
 * Answers the geometry and gesture queries of CoordinatorBehaviorAdapter from the wrapped
 * SideSheetBehavior's m, l, o and k fields and from the views' edges and margins. The scale
 * factor, swipe threshold and end padding all use getMaxHeight, so changing it shifts all three.
 */
package max;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetCallbacks extends CoordinatorBehaviorAdapter {
    public final SideSheetBehavior<? extends View> sheet;

    public SideSheetCallbacks(SideSheetBehavior<? extends View> sideSheetBehavior) {
        this.sheet = sideSheetBehavior;
    }

    @Override // max.CoordinatorBehaviorAdapter
    public int getChildMarginStart(ViewGroup.MarginLayoutParams marginLayoutParams) {
        // Reads the right margin whatever the layout direction.
        return marginLayoutParams.rightMargin;
    }

    @Override // max.CoordinatorBehaviorAdapter
    public float getScaleFactor(int offset) {
        float edge = this.sheet.m;
        // With m = 1080 and getMaxHeight() = 440, an offset of 760 gives (1080 - 760) / (1080 -
        // 440) = 0.5.
        return (edge - offset) / (edge - getMaxHeight());
    }

    @Override // max.CoordinatorBehaviorAdapter
    public int getMaxHeight() {
        SideSheetBehavior<? extends View> sideSheetBehavior = this.sheet;
        // Clamped at zero: m = 1080, l = 600 and o = 40 give 440, while l + o greater than m gives
        // 0.
        return Math.max(0, sideSheetBehavior.m - sideSheetBehavior.l - sideSheetBehavior.o);
    }

    @Override // max.CoordinatorBehaviorAdapter
    public int getMinHeight() {
        return this.sheet.m;
    }

    @Override // max.CoordinatorBehaviorAdapter
    public int getPaddingStart() {
        return this.sheet.m;
    }

    @Override // max.CoordinatorBehaviorAdapter
    public int getPaddingEnd() {
        return getMaxHeight();
    }

    @Override // max.CoordinatorBehaviorAdapter
    public <V extends View> int getChildWidth(V view) {
        return view.getLeft() - this.sheet.o;
    }

    @Override // max.CoordinatorBehaviorAdapter
    public int getParentHeight(CoordinatorLayout coordinatorLayout) {
        // Returns the coordinator's right edge, not a height.
        return coordinatorLayout.getRight();
    }

    @Override // max.CoordinatorBehaviorAdapter
    public int getSwipeDirection() {
        return 0;
    }

    @Override // max.CoordinatorBehaviorAdapter
    public boolean isFlingConsumed(float velocity) {
        return velocity < 0.0f;
    }

    @Override // max.CoordinatorBehaviorAdapter
    public boolean canSwipeView(View view) {
        // Uses the integer midpoint of m and getMaxHeight(). With 1080 and 440 that midpoint is
        // 760, so a left edge of 761 or more passes.
        return view.getLeft() > (this.sheet.m + getMaxHeight()) / 2;
    }

    @Override // max.CoordinatorBehaviorAdapter
    public boolean isPositionInRange(float velocityX, float velocityY) {
        // Requires a mostly horizontal motion whose horizontal speed exceeds 500 in either
        // direction.
        return Math.abs(velocityX) > Math.abs(velocityY) && Math.abs(velocityX) > 500;
    }

    @Override // max.CoordinatorBehaviorAdapter
    public boolean shouldDismiss(View view, float velocity) {
        // Projects the view's right edge by k times the velocity, then compares the magnitude of
        // the result with 0.5.
        return Math.abs(view.getRight() + (this.sheet.k * velocity)) > 0.5f;
    }

    @Override // max.CoordinatorBehaviorAdapter
    public void setChildMargins(ViewGroup.MarginLayoutParams marginLayoutParams, int position, int size) {
        int sheetEdge = this.sheet.m;
        // A position past m leaves the margin untouched. Otherwise the margin becomes the gap back
        // to m, for example 1080 - 1000 = 80.
        if (position <= sheetEdge) {
            marginLayoutParams.rightMargin = sheetEdge - position;
        }
    }
}
