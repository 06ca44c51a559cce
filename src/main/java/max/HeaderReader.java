package max;

import java.io.EOFException;
import kotlin.text.StringsKt;

/**
 * Reads header lines until an empty line.
 */
public final class HeaderReader {
    public final LineSource source;

    // Limit the number of bytes read
    public long limit;

    public HeaderReader(LineSource source) {
        this.source = source;
        // 262144 = 256 * 1024 characters in total. The budget is shared by every line and is never
        // reset between calls.
        this.limit = 262144L;
    }

    public final HeaderList readHeaders() throws EOFException {
        HeaderList.Builder result = new HeaderList.Builder();
        while (true) {
            String line = source.readLine(limit);
            // The remaining budget is passed to each readLine, so long headers shrink what later
            // lines may use.
            limit -= line.length();
            // The empty line ends the headers and is not added.
            if (line.length() == 0) {
                break;
            }
            // Index of ':' starting at index 1 to allow for the first column being ':'
            int colonIndex = StringsKt.indexOf(line, ':', 1, false);

            if (colonIndex != -1) {
                result.add(line.substring(0, colonIndex), line.substring(colonIndex + 1));
            } else if (line.charAt(0) == ':') {
                result.add("", line.substring(1)); // Line starting with ':' gets an empty name.
            } else {
                result.add("", line); // Header line with nothing before (or instead of) a ':'.
            }
        }
        return result.build();
    }
}
