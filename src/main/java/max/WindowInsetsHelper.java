/*
 * Two static wrappers over platform calls: reading the WindowInsets rounded corner at position 0,
 * and setting a link Uri on a ContentInfo.Builder.
 */
package max;

import android.net.Uri;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class WindowInsetsHelper {
    public static RoundedCorner getRoundedCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(0);
    }


    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }
}
