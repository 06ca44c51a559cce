/*
 * Installs the bundled ringtone.mp3 asset into a Ringtones folder under the app's first external
 * media directory and asks the media scanner to index it. It then deletes MediaStore audio rows
 * whose title passes isAllowedName but whose path is not the installed file. The target name comes
 * from io.sentry.util.o.f applied to the BRAND_RINGTONE_NAME string and ".mp3". Copying is skipped
 * when that file already exists with the asset's length. Copy and deletion failures are logged,
 * while an IOException from measuring the asset propagates out of run.
 */
package max;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.cysadex.cp.DTAC_16383.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.io.CloseableKt;

public final class RingtoneInstaller extends AbstractFeatureCheck {
  public static final Logger LOG = new Logger(RingtoneInstaller.class);

  public RingtoneInstaller(Context context) {
    super(context);
  }

  @Override
  public final void run() throws IOException {
    File externalMediaDir;
    File nameFile;
    Context context = this.context;
    File[] externalMediaDirs = context.getExternalMediaDirs();
    // firstOrNull also yields null for an empty array, so a null array, an empty one or a null
    // first entry all lead to the error branch below.
    if (externalMediaDirs != null && (externalMediaDir = ArraysKt.firstOrNull(externalMediaDirs)) != null) {
      nameFile = new File(externalMediaDir, Environment.DIRECTORY_RINGTONES);
    } else {
      nameFile = null;
    }
    String brandRingtoneName = context.getString(R.string.BRAND_RINGTONE_NAME);
    // With a null parent this becomes a bare relative name, but it is only used once nameFile is
    // known to exist.
    File ringtoneFile = new File(nameFile, io.sentry.util.o.f(brandRingtoneName, ".mp3"));
    Logger logger = LOG;
    logger.log(4, "Check for existing ringtone in external storage");
    if (nameFile == null) {
      logger.logError("Unable to get ringtones directory, external storage may not be available");
    } else {
      // The mkdir result is ignored; the exists check afterwards covers both a freshly created
      // directory and one already there. mkdir does not create missing parent directories.
      nameFile.mkdir();
      if (!nameFile.exists()) {
        logger.logError("Unable to create ringtones directory");
      } else {
        // Copy the bundled ringtone only when it is missing or its size differs from the asset.
        if (!ringtoneFile.exists() || ringtoneFile.length() != assetLength(context)) {
          try {
            InputStream ringtone = context.getAssets().open("ringtone.mp3");
            Throwable ringtoneError = null;
            try {
              logger.log(4, "Start to copy ringtone to external storage");
              try {
                FileOutputStream fileOutputStream = new FileOutputStream(ringtoneFile);
                Throwable writeError = null;
                try {
                  byte[] bArr = new byte[ringtone.available()];
                  ringtone.read(bArr);
                  fileOutputStream.write(bArr);
                  logger.log(4, "Ringtone successfully installed");
                  Unit unit = Unit.INSTANCE;
                } catch (Throwable th) {
                  writeError = th;
                  throw th;
                } finally {
                  // closeFinally closes the output stream and adds a close failure as suppressed
                  // to writeError when one was thrown; otherwise the close failure propagates to
                  // the catch below.
                  CloseableKt.closeFinally(fileOutputStream, writeError);
                }
              } catch (IOException e2) {
                logger.logException("IO exception writing ringtone to external storage", e2);
              }
              // Runs even after a failed write, because that IOException is caught just above; the
              // scan has no completion callback.
              MediaScannerConnection.scanFile(context, new String[]{ringtoneFile.getAbsolutePath()},
                  new String[]{"audio/mp3"}, null);
            } catch (Throwable th) {
              ringtoneError = th;
              throw th;
            } finally {
              CloseableKt.closeFinally(ringtone, ringtoneError);
            }
          } catch (IOException e3) {
            logger.logException("Could not open ringtone file from assets", e3);
          } catch (IllegalStateException e4) {
            logger.logException("Error creating ringtone", e4);
          }
        } else {
          logger.log(4, "Ringtone already installed - nothing to do");
        }
        // Runs whether or not a copy was made, but only when the ringtones directory exists; only
        // IllegalArgumentException is caught here.
        try {
          deleteOldRingtones(ringtoneFile);
        } catch (IllegalArgumentException e5) {
          logger.logException("Error deleting old ringtone", e5);
        }
      }
    }
  }

  /**
   * AssetManager.openFd only works for assets stored uncompressed in the package; otherwise it
   * throws an IOException that leaves run.
   */
  private static long assetLength(Context context) throws IOException {
    AssetFileDescriptor fd = context.getAssets().openFd("ringtone.mp3");
    try {
      return fd.getLength();
    } finally {
      fd.close();
    }
  }

  /**
   * Queries every external audio row and deletes, one by one, each row whose title passes
   * isAllowedName and whose _data path differs from the given file. A null cursor means nothing is
   * done.
   */
  public final void deleteOldRingtones(File file) {
    Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    ContentResolver contentResolver = this.context.getContentResolver();
    Cursor cursor = contentResolver.query(uri, new String[]{"_id", "is_ringtone", "title", "_display_name", "_data"}, null, null, null);
    if (cursor != null) {
      try {
        if (cursor.moveToFirst()) {
          while (true) {
            int i = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            boolean isAllowedName = isAllowedName(cursor.getString(cursor.getColumnIndexOrThrow("title")));
            Logger logger = LOG;
            if (isAllowedName) {
              String string2 = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
              // areEqual tolerates a null _data value, which then counts as a different path, so
              // that row is deleted.
              if (!Intrinsics.areEqual(file.getAbsolutePath(), string2)) {
                logger.log(4, "Found old MaX UC ringtone " + file.getAbsolutePath());
                Uri withAppendedId = ContentUris.withAppendedId(uri, i);
                try {
                  logger.log(4, "Delete metadata for old ringtone " + withAppendedId);
                  // Per-row failures are logged so the remaining rows are still examined.
                  contentResolver.delete(withAppendedId, null, null);
                } catch (Exception e) {
                  logger.log(4, "Exception while trying to delete old ringtone metadata " + e);
                  Unit unit = Unit.INSTANCE;
                }
              }
            } else {
              logger.getClass();
            }
            if (!cursor.moveToNext()) {
              break;
            }
          }
        }
        Unit unit2 = Unit.INSTANCE;
        cursor.close();
      } catch (Throwable th) {
        try {
          throw th;
        } finally {
          CloseableKt.closeFinally(cursor, th);
        }
      }
    }
  }
}
