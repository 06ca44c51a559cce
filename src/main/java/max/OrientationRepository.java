/*
 * Maps the default display's rotation to a ScreenOrientation and reads orientation settings from
 * the BaseSettingsController preferences named OrientationRepository. lockedOrientationFor turns
 * the lock flag and a display orientation into a numeric code. savedOrientation reads the chosen
 * orientation back by enum name. toRequestedOrientation maps an orientation's ordinal to a code.
 * The two getters at the end delegate to these methods.
 */
package max;

import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.Surface;

/**
 * Repository that reads the screen orientation settings.
 *
 * @property currentDisplayOrientation Returns the current display orientation (enum type)
 * @property lockedOrientationFor Returns orientation to lock
 */
public final class OrientationRepository extends BaseSettingsController {
    public final DisplayManager displayManager;
    public final String repoName;

    public OrientationRepository(DisplayManager displayManager) {
        this.displayManager = displayManager;
        this.repoName = "OrientationRepository";
    }

    public final OrientationListener.ScreenOrientation currentDisplayOrientation() {
        Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
        // -1 stands for a missing display. It matches none of the Surface constants, so it falls
        // through to null.
        int rotation = display != null ? display.getRotation() : -1;

        if (rotation == Surface.ROTATION_0) {
            return OrientationListener.ScreenOrientation.PORTRAIT;
        } else if (rotation == Surface.ROTATION_90) {
            return OrientationListener.ScreenOrientation.LANDSCAPE;
        } else if (rotation == Surface.ROTATION_180) {
            return OrientationListener.ScreenOrientation.REVERSE_PORTRAIT;
        } else if (rotation == Surface.ROTATION_270) {
            return OrientationListener.ScreenOrientation.REVERSE_LANDSCAPE;
        } else {
            // No display or an unknown rotation
            return null;
        }
    }

    @Override
    public final String getName() {
        return this.repoName;
    }

    public final int lockedOrientationFor(OrientationListener.ScreenOrientation display) {
        // The lock flag is read on every call. If it is off, the result is 1 whatever the display.
        // If it is on, REVERSE_LANDSCAPE gives 2, while PORTRAIT or null gives 3.
        boolean isLocked = getBoolean("LockedOrientationKey", false);
        if (!isLocked) {
            return 1;
        } else {
            if (display == OrientationListener.ScreenOrientation.LANDSCAPE ||
                    display == OrientationListener.ScreenOrientation.REVERSE_LANDSCAPE) {
                return 2;
            } else {
                return 3;
            }
        }
    }

    public final OrientationListener.ScreenOrientation savedOrientation() {
        // PORTRAIT is the default both when the key is missing and when getString returns null. A
        // stored string that is not an exact enum name makes valueOf throw
        // IllegalArgumentException.
        String orientationName = getPreferences(false).getString("SelectedOrientationKey",
                OrientationListener.ScreenOrientation.PORTRAIT.name());
        return OrientationListener.ScreenOrientation.valueOf(
                orientationName != null ? orientationName : OrientationListener.ScreenOrientation.PORTRAIT.name());
    }

    public static int toRequestedOrientation(OrientationListener.ScreenOrientation orientation) {
        // Goes by declaration position: ordinal 0 gives 2, ordinal 1 gives 3, and any later one
        // gives 1. Reordering ScreenOrientation's constants changes the result, and a null
        // argument throws NullPointerException.
        switch (orientation.ordinal()) {
            case 0:
                return 2;
            case 1:
                return 3;
            default:
                return 1;
        }
    }

    /** The lock code (1 unlocked, 2 landscape, 3 portrait) of lockedOrientationFor, as the settings screen logs it. */
    public final int getOrientationCode(OrientationListener.ScreenOrientation orientation) {
        return lockedOrientationFor(orientation);
    }

    /** The saved orientation, as the settings screen reads it. */
    public final OrientationListener.ScreenOrientation getScreenOrientation() {
        return savedOrientation();
    }
}
