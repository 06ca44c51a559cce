/*
 * Builds a cache key string for a coil3 Uri from its file's size, or returns null when no key
 * applies.
 */
package max;

import coil3.Uri;

import android.graphics.Bitmap;
import kotlin.jvm.internal.Intrinsics;
import okio.FileSystem;

public final class FileCacheKeyFactory implements ValueFormatter {
    @Override
    public final String format(Object obj, FormatArgs formatArgs) {
        Uri uri = (Uri) obj;
        String scheme = uri.getScheme();
        boolean fileScheme = true;
        // A missing scheme counts as a file URI, the same as "file".
        if (scheme != null && !scheme.equals("file")) {
            fileScheme = false;
        }
        if (fileScheme) {
            String str = uri.getPath();
            if (str == null) {
                return null;
            }
            Bitmap.Config[] configs = BitmapUtils.CONFIGS;
            // Asset URIs (scheme file, first path segment android_asset) get no key; a URI with no
            // scheme passes this test and continues.
            if (!Intrinsics.areEqual(uri.getScheme(), "file") || !Intrinsics.areEqual(StringUtils2.firstOrNull(Queries.getPathSegments(uri)), "android_asset")) {
                // A key is produced only when the INCLUDE_FILE_METADATA option is true.
                if (!((Boolean) ValueLookup.resolveFromDictionary(formatArgs, ConfigKeys.INCLUDE_FILE_METADATA)).booleanValue()) {
                    return null;
                }
                String path = Queries.getFilePath(uri);
                if (path == null) {
                    return null;
                }
                FileSystem fileSystem = formatArgs.fileSystem;
                String separator = Storage.SEPARATOR;
                return uri + "-" + fileSystem.metadataOf(Storage.Companion.of(path)).fileSize;
            }
        }
        return null;
    }
}
