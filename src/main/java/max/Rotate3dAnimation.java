/*
 * Animation that turns a view about the vertical axis with a Camera, going from fromDegrees to
 * toDegrees while pivoting on a fixed center point.
 */
package max;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class Rotate3dAnimation extends Animation {
    public final float centerX;
    public final float centerY;
    /**
     * The camera is created only in initialize, so applyTransformation must not run before
     * initialize or camera is null.
     */
    public Camera camera;
    public final float fromDegrees;
    public final float toDegrees;

    public Rotate3dAnimation(float f, float f2, float f3, float f4) {
        this.fromDegrees = f;
        this.toDegrees = f2;
        this.centerX = f3;
        this.centerY = f4;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        float f2 = this.fromDegrees;
        float degrees = io.sentry.android.core.r0.c(this.toDegrees, f2, f, f2);
        Matrix matrix = transformation.getMatrix();
        Camera camera2 = this.camera;
        // Saving and restoring around the rotation leaves the camera unchanged between frames, so
        // each frame uses only its own angle.
        camera2.save();
        camera2.rotateY(degrees);
        camera2.getMatrix(matrix);
        camera2.restore();
        // Shifting by minus the center before the rotation and back after it makes the turn pivot
        // on (centerX, centerY) instead of the origin.
        matrix.preTranslate(-this.centerX, -this.centerY);
        matrix.postTranslate(this.centerX, this.centerY);
    }

    @Override
    public final void initialize(int i, int i2, int i3, int i4) {
        super.initialize(i, i2, i3, i4);
        this.camera = new Camera();
    }
}
