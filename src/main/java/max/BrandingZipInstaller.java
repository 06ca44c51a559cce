/*
 * Downloads a zip of branding files over the shared HTTP client and unpacks it into the app's
 * private files directory. installNewBranding sends the request, rejects any non-2xx response and
 * passes the body stream to installBrandingFiles. installBrandingFiles writes each entry under a
 * "cdap-" prefixed name, then deletes "cdap-" files from earlier installs that the new zip did not
 * contain. The response is closed whether installation succeeds or throws.
 */
package max;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.Request;
import okhttp3.Response;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Enables installation of Branding related content from a provided zip
 */
public final class BrandingZipInstaller extends ApiRequestBuilder {

    public static final Logger3 LOG = new Logger3(BrandingZipInstaller.class);

    @Override
    public final String getPath() {
        return "branding";
    }

    public BrandingZipInstaller(Context applicationContext,
                                HttpClient httpClient,
                                LocalBroadcastManager broadcaster,
                                ToggleStore sharedPrefs,
                                AppScope appScope) {
        super(applicationContext, httpClient, broadcaster, sharedPrefs, appScope);
    }

    /**
     * Stores branding file(s) to device storage, overwriting files with the same name. Branding files
     * from older installations without new equivalents will be removed from the device.
     *
     * @param inputStream The branding zip file
     */
    public final void installBrandingFiles(ZipInputStream inputStream) throws IOException {
        Context context = this.context;
        // The directory is listed before any entry is written, so the cleanup pass only sees files
        // that existed before this install; a null result skips cleanup entirely.
        File[] brandingFiles = context.getFilesDir().listFiles();
        // Holds every name written in this run; an old file whose name appears here survives
        // cleanup because it was just overwritten.
        Set<String> brandingFileNames = new HashSet<>();

        // Records whether the mandatory unavailable-default text arrived; a missing file is only
        // logged, never thrown.
        boolean unavailableDefaultBrandingTextInstalled = false;

        ZipEntry entry;
        while ((entry = inputStream.getNextEntry()) != null) {

            // Only the last path component is kept, so "img/logo.png" is stored as
            // "cdap-logo.png"; entries sharing a base name write to the same file and the later
            // one wins.
            String name = "cdap-" + new File(entry.getName()).getName();

            brandingFileNames.add(name);

            byte[] buffer = new byte[2048];

            if (Intrinsics.areEqual(name, "cdap-unavailable-default.txt")) {
                unavailableDefaultBrandingTextInstalled = true;
            }

            // Mode 0 is Context.MODE_PRIVATE, which truncates an existing file of that name;
            // try-with-resources closes both streams after each entry.
            try (FileOutputStream fileStream = context.openFileOutput(name, 0);
                 BufferedOutputStream destination = new BufferedOutputStream(fileStream, 2048)) {
                do {
                    // ZipInputStream returns -1 at the end of the current entry, not the whole
                    // archive, so this loop copies exactly one entry in 2048-byte chunks.
                    int read = inputStream.read(buffer, /*offset=*/0, buffer.length);

                    if (read == -1) {
                        break;
                    }

                    destination.write(buffer, /*offset=*/0, read);
                } while (true);

                destination.flush();
            }
        }

        // The exception is attached to the log for its stack trace, but extraction results are
        // kept and cleanup still runs.
        if (!unavailableDefaultBrandingTextInstalled) {
            LOG.error(
                    "Mandatory cdap-unavailable-default.txt not retrieved from CDAP",
                    new MissingBrandingFileException("Missing mandatory unavailable-default.txt file")
            );
        }

        if (brandingFiles != null) {
            for (File installableFile : brandingFiles) {

                String fileName = installableFile.getName();

                // A file is deleted only when it has the cdap- prefix, was not rewritten in this
                // run, and is not cdap-branding.zip; files without the prefix are never touched.
                if (!brandingFileNames.contains(fileName) &&
                        StringsKt.startsWith(fileName, "cdap-", false) &&
                        !fileName.equals("cdap-branding.zip")) {
                    io.sentry.android.core.t0.h("No new copy of ", fileName, " received", LOG, 4);
                    //noinspection ResultOfMethodCallIgnored
                    installableFile.delete();
                }
            }
        }
    }

    /** Downloads the branding zip from CDAP and installs its files. */
    public final void installNewBranding() throws IOException {
        // The builder defaults to GET, and the target comes from the inherited buildUrl.
        Response response = httpClient.execute(new Request.Builder().url(buildUrl()).build());
        try {
            if (!response.isSuccessful()) {
                throw new IOException("CDAP branding request failed with HTTP " + response.code());
            }
            // Closing the ZipInputStream also closes the body stream, and the outer finally still
            // closes the response when the status check throws first.
            try (ZipInputStream zip = new ZipInputStream(response.body().byteStream())) {
                installBrandingFiles(zip);
            }
        } finally {
            response.close();
        }
    }
}
