/*
 * A horizontal TranslateAnimation that, on each frame, reads the X translation from the frame's
 * matrix and reports it as an int to an optional listener.
 */
package max;

import android.graphics.Matrix;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

/** A custom implementation of TranslateAnimation which reports the
 * current horizontal offset to a listener. */
public final class MatrixTranslateAnimation extends TranslateAnimation {
    /**
     * A reused buffer for the 3x3 matrix values, so frames do not allocate.
     */
    public final float[] matrixValues = new float[9];
    public OnOffsetChangedListener listener;


    public MatrixTranslateAnimation(float fromXDelta, float toXDelta) {
        super(fromXDelta, toXDelta, 0.0F, 0.0F);
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        // The super call must come first so the matrix holds this frame's translation before it is
        // read.
        super.applyTransformation(interpolatedTime, t);

        if (listener != null) {
            Matrix matrix = t.getMatrix();
            matrix.getValues(matrixValues);
            // The cast truncates toward zero, so 12.7 gives 12 and -3.5 gives -3.
            int x = (int) matrixValues[Matrix.MTRANS_X];
            listener.onOffsetChanged(x);
        }
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(int offset);
    }

}
