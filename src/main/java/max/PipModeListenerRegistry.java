package max;

import androidx.core.app.PictureInPictureModeChangedInfo;

/**
 * Registers and removes callbacks for picture-in-picture mode changes.
 */
public interface PipModeListenerRegistry {
    void addOnPictureInPictureModeChangedListener(Callback<PictureInPictureModeChangedInfo> listener);

    void removeOnPictureInPictureModeChangedListener(Callback<PictureInPictureModeChangedInfo> listener);
}
