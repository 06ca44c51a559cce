/*
 * Turns a camera's mounted orientation and a display rotation in degrees into a value from 0 to
 * 359. For front cameras (facing 1) the rotation is subtracted, and for back cameras it is added.
 * setCameraDisplayOrientation also logs its inputs and applies the result to the camera.
 */
package max;

import android.hardware.Camera;

public final class CameraOrientationUtils {

    public static final CameraOrientationUtils INSTANCE = new CameraOrientationUtils();

    public static final Logger3 logger = new Logger3(CameraOrientationUtils.class);

    public static int getDisplayOrientation(int i, int i2) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(i, cameraInfo);
        int i3;
        if (cameraInfo.facing == 1) {
            i3 = (cameraInfo.orientation - i2) % 360;
        } else {
            i3 = (cameraInfo.orientation + i2) % 360;
        }
        // Java's % keeps the sign, so a negative front-camera result is shifted up: orientation 90
        // with rotation 270 gives -180, returned as 180.
        return i3 < 0 ? i3 + 360 : i3;
    }

    public static void setCameraDisplayOrientation(int i, Camera camera, int i2) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(i2, cameraInfo);
        String message = "camera[" + i2 + "] has orientation " + cameraInfo.orientation;
        Logger3 logger2 = logger;
        logger2.log(4, message);
        logger2.log(4, "display has rotation " + i + " from natural orientation");
        int i3;
        String prefix;
        if (cameraInfo.facing == 1) {
            // Front example: orientation 270 plus display rotation 90 is 360, which mod 360
            // becomes 0, and the outer steps leave 0.
            i3 = (360 - (cameraInfo.orientation + i) % 360) % 360;
            prefix = "camera front-facing so set orientation display = ";
        } else {
            i3 = (cameraInfo.orientation - i + 360) % 360;
            prefix = "camera back-facing so set display orientation = ";
        }
        io.sentry.android.core.s0.f(prefix, i3, logger2, 4);
        camera.setDisplayOrientation(i3);
    }
}
