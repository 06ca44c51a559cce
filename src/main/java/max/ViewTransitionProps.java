/*
 * Passes each transition-related operation straight to the matching View method: transition alpha,
 * transition visibility, conversion of a matrix between local and global coordinates, and layout
 * bounds. No state is kept between calls.
 */
package max;

import android.graphics.Matrix;
import android.view.View;

public final class ViewTransitionProps extends TransitionVisibilityCompat {
    @Override
    public final float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public final void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public final void setVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }

    @Override
    public final void transformToGlobal(View view, Matrix matrix) {
        // Changes the matrix passed in, in place, rather than returning a new one.
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public final void transformToLocal(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }

    @Override
    public final void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
}
