/*
 * Fetches a file stored inside a zip archive named by a 'jar:file' URI. The factory accepts only
 * that scheme. awaitResult splits the URI path at its first '!' into the archive path and the
 * entry path, opens the archive through the options' file system, wraps the entry as a source and
 * guesses a MIME type from the entry's extension. It returns the result directly, marked as read
 * from disk.
 */
package max;

import coil3.Uri;

import android.webkit.MimeTypeMap;

import java.util.Locale;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class JarUriFetcher implements ConfigFetcher {
    public final Uri jarUri;
    public final FormatArgs options;

    public JarUriFetcher(Uri parsedUri, FormatArgs formatArgs) {
        this.jarUri = parsedUri;
        this.options = formatArgs;
    }

    @Override // max.ConfigFetcher
    public final Object awaitResult(Continuation<? super FetchResult> continuation) {
        Uri jarUri = this.jarUri;
        String str = jarUri.getPath();
        if (str == null) {
            str = "";
        }
        // Example: path '/data/app.apk!/assets/a.png' gives archive '/data/app.apk' and entry
        // '/assets/a.png'; a path with no '!' is rejected just below.
        int indexOf = StringsKt.indexOf(str, '!', 0, false);
        if (indexOf == -1) {
            String message = ("Invalid jar:file URI: " + jarUri).toString();
            throw new IllegalStateException(message);
        }
        String separator = FilePath.SEPARATOR;
        FilePath zipPath = FilePath.Companion.get(str.substring(0, indexOf));
        indexOf++;
        FilePath entryPath = FilePath.Companion.get(str.substring(indexOf, str.length()));
        ZipArchive zipArchive = ZipFileSystems.openZip(zipPath, this.options.fileSystem, new ZipEntryFilter(9));
        String mimeTypeFromExtension = null;
        SourceHandle source = FileSystemSources.create(entryPath, zipArchive, null, null, 28);
        String extension = StringsKt.substringAfterLast(entryPath.getName(), '.', "");
        if (!StringsKt.isBlank(extension)) {
            // Lowercased with the root locale so 'PNG' and 'png' find the same entry. The local
            // table is checked before Android's MimeTypeMap, and a name with no dot leaves the
            // type null.
            String lowerExtension = extension.toLowerCase(Locale.ROOT);
            mimeTypeFromExtension = (String) MimeTypes.EXTENSION_MIME_TYPES.get(lowerExtension);
            if (mimeTypeFromExtension == null) {
                mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowerExtension);
            }
        }
        DataSource dataSource = DataSource.DISK;
        return new SourceResult(source, mimeTypeFromExtension, dataSource);
    }

    public static final class Factory implements ConfigFetcher.Factory<Uri> {
        @Override // max.ConfigFetcher.Factory
        public final ConfigFetcher create(Object o, FormatArgs formatArgs, ImageLoaderHandle loader) {
            Uri uri = (Uri) o;
            if (!Intrinsics.areEqual(uri.getScheme(), "jar:file")) {
                return null;
            }
            return new JarUriFetcher(uri, formatArgs);
        }
    }
}
