/*
 * ResponseBody over a source that is already open, which keeps its content type as a string and
 * parses it only when asked.
 */
package max;

import java.util.regex.Pattern;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.RealBufferedSource;

public final class TextResponseBody extends ResponseBody {

    public final String contentType;
    public final long contentLength;
    public final RealBufferedSource source;

    public TextResponseBody(String contentType, long contentLength, RealBufferedSource source) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public final long contentLength() {
        return contentLength;
    }

    @Override
    public final MediaType contentType() {
        // A null or unparseable content type string gives null instead of an exception, and each
        // call parses the string again.
        MediaType res = null;
        if (contentType != null) {
            try {
                res = MediaType.Companion.get(contentType);
            } catch (IllegalArgumentException e_) {}
        }
        return res;
    }

    @Override
    public final BufferedSource source() {
        return this.source;
    }
}
