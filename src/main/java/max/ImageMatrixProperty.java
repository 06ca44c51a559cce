/*
 * Exposes an ImageView's image matrix as a Property. get copies the view's matrix into one reused
 * Matrix, so a returned value is overwritten by the next get on this property; set passes the
 * given matrix to the view.
 */
package max;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public final class ImageMatrixProperty extends Property {
    public final Matrix tempMatrix = new Matrix();

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }

    @Override
    public final Object get(Object view) {
        Matrix imageMatrix = ((ImageView) view).getImageMatrix();
        Matrix matrix = this.tempMatrix;
        matrix.set(imageMatrix);
        return matrix;
    }

    @Override
    public final void set(Object view, Object matrix) {
        ((ImageView) view).setImageMatrix((Matrix) matrix);
    }
}
