/*
 * Lets callers register and unregister consumers that receive picture-in-picture mode change info.
 */
package max;

import androidx.core.app.PictureInPictureModeChangedInfo;

public interface PipModeListenerRegistry {
    void addOnPictureInPictureModeChangedListener(androidx.core.util.Consumer<PictureInPictureModeChangedInfo> listener);

    void removeOnPictureInPictureModeChangedListener(androidx.core.util.Consumer<PictureInPictureModeChangedInfo> listener);
}
