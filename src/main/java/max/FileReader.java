package max;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Reads a whole file as UTF-8 text (branding files, the stored critical-error report). */
public final class FileReader {

    public static String readFile(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public static String read(File file) throws IOException {
        return readFile(file);
    }
}
