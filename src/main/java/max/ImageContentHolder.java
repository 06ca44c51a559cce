/*
 * Wraps an Android InputContentInfo, the content a keyboard can commit such as an image, inside a
 * nested holder with no behaviour.
 */
package max;

import android.view.inputmethod.InputContentInfo;

public final class ImageContentHolder {
    public final ImageContentInfo content;

    public static final class ImageContentInfo {
        public final InputContentInfo inputContentInfo;

        public ImageContentInfo(InputContentInfo inputContentInfo) {
            this.inputContentInfo = inputContentInfo;
        }
    }

    public ImageContentHolder(ImageContentInfo imageContentInfo) {
        this.content = imageContentInfo;
    }
}
