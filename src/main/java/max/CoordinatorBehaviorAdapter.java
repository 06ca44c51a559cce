/*
 * Declares the hooks a subclass must supply for a swipeable child in a CoordinatorLayout. They
 * decide whether a child can be swiped and in which direction, report widths, heights, padding and
 * margins, and judge fling velocities and positions. setChildMargins is the one hook that writes
 * layout state back.
 */
package max;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorBehaviorAdapter {
    public abstract boolean canSwipeView(View child);

    public abstract float getScaleFactor(int income);

    public abstract int getSwipeDirection();

    public abstract int getChildMarginStart(ViewGroup.MarginLayoutParams params);

    public abstract <V extends View> int getChildWidth(V child); 

    public abstract boolean isPositionInRange(float currentPos, float maxPos);

    public abstract int getPaddingStart();

    public abstract int getPaddingEnd();

    public abstract int getParentHeight(CoordinatorLayout child);

    public abstract int getMaxHeight();

    public abstract int getMinHeight();

    public abstract boolean shouldDismiss(View child, float velocityX);

    public abstract boolean isFlingConsumed(float velocityX);

    public abstract void setChildMargins(ViewGroup.MarginLayoutParams params, int left, int right);
}
