/*
 * Copies the bundled ringtone.mp3 asset into the shared public ringtones directory and registers
 * it in MediaStore as a ringtone. isEnabled allows the work only when WRITE_EXTERNAL_STORAGE is
 * granted. run decides whether to copy by comparing any existing file's size with the asset
 * length. IOExceptions from the copy and registration block are logged, but those raised while
 * measuring the asset leave run.
 */
package max;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.cysadex.cp.DTAC_16383.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import kotlin.Unit;
import kotlin.io.CloseableKt;

public final class LegacyRingtoneInstaller extends AbstractFeatureCheck {

    public static final Logger3 LOG = new Logger3(LegacyRingtoneInstaller.class);

    public LegacyRingtoneInstaller(Context context) {
        super(context);
    }

    @Override
    public boolean isEnabled() {
        // 0 is PackageManager.PERMISSION_GRANTED, so the installer is enabled only when the write
        // permission has been granted.
        return this.context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0;
    }

    @Override
    public void run() throws IOException {
        Context context = this.context;
        String str = Environment.DIRECTORY_RINGTONES;
        // The target is the public ringtones directory plus a file name built by
        // io.sentry.util.o.f from the brand ringtone string and ".mp3". The same absolute path
        // later keys the MediaStore row.
        File file = new File(Environment.getExternalStoragePublicDirectory(str), io.sentry.util.o.f(context.getString(R.string.BRAND_RINGTONE_NAME), ".mp3"));
        String absolutePath = file.getAbsolutePath();
        LOG.log(4, "Check for existing ringtone in external ringtones directory");
        // Copies when the file is missing or its size differs from the asset, so a partial or
        // outdated copy is replaced, and a size match counts as already installed.
        // Short-circuiting means assetLength runs only for an existing file, and it runs outside
        // the try, so its IOException propagates.
        if (!file.exists() || file.length() != assetLength(context)) {
            try {
                InputStream open = context.getAssets().open("ringtone.mp3");
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        byte[] bArr = new byte[open.available()];
                        open.read(bArr);
                        fileOutputStream.write(bArr);
                        Unit unit = Unit.INSTANCE;
                        // Both streams are closed before the MediaStore step, so the file length
                        // read next reflects all the written data.
                        CloseableKt.closeFinally(fileOutputStream, (Throwable) null);
                        CloseableKt.closeFinally(open, (Throwable) null);
                        LOG.log(4, "Ringtone successfully installed");
                        long length = file.length();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("title", context.getString(R.string.BRAND_RINGTONE_NAME));
                        contentValues.put("mime_type", "audio/mp3");
                        contentValues.put("_size", Long.valueOf(length));
                        contentValues.put("artist", "");
                        contentValues.put("is_ringtone", Boolean.TRUE);
                        contentValues.put("is_notification", Boolean.FALSE);
                        contentValues.put("is_alarm", Boolean.FALSE);
                        contentValues.put("is_music", Boolean.FALSE);
                        // _data carries the absolute file path that links the MediaStore row to
                        // the file on disk.
                        contentValues.put("_data", absolutePath);
                        Uri contentUriForPath = MediaStore.Audio.Media.getContentUriForPath(absolutePath);
                        ContentResolver contentResolver = context.getContentResolver();
                        try {
                            LOG.log(4, "Try and delete the ringtone metadata row if it already exists");
                            // Deleting any existing row for this path first keeps repeated
                            // installs from adding duplicate rows. A failed delete is only logged,
                            // so the insert still runs.
                            contentResolver.delete(contentUriForPath, "_data=?", new String[]{absolutePath});
                        } catch (Exception unused) {
                            LOG.log(4, "Unable to delete existing ringtone");
                        }
                        contentResolver.insert(contentUriForPath, contentValues);
                        LOG.log(4, "Ringtone metadata written successfully");
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(fileOutputStream, th);
                        throw th;
                    }
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(open, th2);
                    throw th2;
                }
            } catch (IOException e) {
                LOG.error("Failed to install ringtone", e);
            }
        } else {
            LOG.log(4, "Ringtone already installed - nothing to do");
        }
    }

    /**
     * Gets the asset size from a file descriptor, which openFd can provide only for an
     * uncompressed asset. The descriptor is closed by try-with-resources.
     */
    private static long assetLength(Context context) throws IOException {
        try (AssetFileDescriptor afd = context.getAssets().openFd("ringtone.mp3")) {
            return afd.getLength();
        }
    }
}
