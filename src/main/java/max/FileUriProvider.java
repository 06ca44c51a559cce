package max;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Turns the app's own files (report archives, voicemail downloads) into content URIs that other
 * apps may read, through the FileProvider the manifest declares.
 */
public final class FileUriProvider {
    public final Context context;

    public FileUriProvider(Context context) {
        this.context = context;
    }

    public final Uri toUri(File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
