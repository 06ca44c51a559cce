/*
 * Appends timestamped lines to an app-private file and moves the file aside once it grows past
 * maxSize. Each write call opens the file through openWriter, writes the UTC timestamp and every
 * message part, and closes it again. All calls reuse one Date and one SimpleDateFormat held by the
 * instance, and write sets the Date to the current time before formatting it.
 */
package max;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import kotlin.Unit;
import kotlin.io.CloseableKt;

public final class FileLogWriter {

    public static final Logger3 LOG = new Logger3(FileLogWriter.class);

    public final String fileName;

    public final long maxSize;

    public final Context context;

    public final Date date;

    public final SimpleDateFormat dateFormat;

    public FileLogWriter(String fileName, long maxSize, Context context) {
        this.fileName = fileName;
        this.maxSize = maxSize;
        this.context = context;
        this.date = new Date();
        // The trailing space in the pattern separates the timestamp and zone name from the first
        // message part.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS z ", Locale.ENGLISH);
        this.dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public final OutputStreamWriter openWriter() {
        Context context = this.context;
        String fileName = this.fileName;

        OutputStreamWriter stream;
        try {
            File file = context.getFileStreamPath(fileName);
            // Only a file strictly larger than maxSize is renamed to the suffixed name; a missing
            // file reports length 0 and is left alone.
            if (file.length() > maxSize) {
                File backupFile = context.getFileStreamPath(EncryptionHelper.withIndexSuffix(fileName));

                file.renameTo(backupFile);
            }
            stream = new OutputStreamWriter(context.openFileOutput(fileName, Context.MODE_APPEND), "UTF-8");
        } catch (IOException e) {
            String str = "Couldn't open log file " + fileName;
            LOG.error(str, e);
            stream = null;
        }
        return stream;
    }

    public final void write(Object... os) {
        Date date = this.date;
        OutputStreamWriter writer;
        try {
            writer = openWriter();
            // Opening failures are already logged by openWriter
            if (writer == null) {
                return;
            }

            try {
                date.setTime(System.currentTimeMillis());
                writer.write(dateFormat.format(date));
                for (Object message : os) {
                    writer.write(message.toString());
                }
                writer.write("\n");
                Unit unit = Unit.INSTANCE;
            } catch (Throwable t) {
                try {
                    throw t;
                } finally {
                    CloseableKt.closeFinally(writer, t);
                }
            }
            writer.close();
        } catch (IOException e) {
            String str = "Error writing to log file ".concat(fileName);
            LOG.error(str, e);
        }
    }
}
