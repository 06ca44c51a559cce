/*
 * Forwards device orientation angles to a CameraPreview by posting them as message 4, and skips
 * events whose orientation is unknown.
 */
package max;

import android.content.Context;
import android.hardware.Camera;
import android.view.OrientationEventListener;

import com.cysadex.pjsip.CameraPreview;

public final class CameraOrientationListener extends OrientationEventListener {
    public final CameraPreview preview;

    public CameraOrientationListener(Context context, CameraPreview cameraPreview) {
        super(context);
        this.preview = cameraPreview;
    }

    @Override
    public final void onOrientationChanged(int i) {
        // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported when the device lies close
        // to flat; such events post nothing.
        if (i != -1) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            CameraPreview cameraPreview = this.preview;
            Camera.getCameraInfo(cameraPreview.cameraId, cameraInfo);
            cameraPreview.postMessage(4, i);
        }
    }
}
