package max;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes the device log (this process's logcat buffer) to a file for the problem report.
 */
public final class DeviceLogWriter {
    private DeviceLogWriter() {
    }

    public static void writeTo(File file) throws IOException {
        Process process = new ProcessBuilder("logcat", "-d", "-v", "threadtime").redirectErrorStream(true).start();
        try (InputStream in = process.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            process.destroy();
        }
    }
}
