/*
 * Static helpers for two platform calls. One opens the content at a URI as an asset of any image
 * MIME type, with optional bundle options. The other creates an empty WindowInsets builder.
 */
package max;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowInsets;

import java.io.FileNotFoundException;

public final class ProviderUtils {
    public static AssetFileDescriptor openImageAsset(ContentResolver contentResolver, Uri uri, Bundle bundle) throws FileNotFoundException {
        // Null is passed as the cancellation signal, so the open cannot be cancelled from here.
        return contentResolver.openTypedAssetFile(uri, "image/*", bundle, null);
    }

    public static WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }
}
