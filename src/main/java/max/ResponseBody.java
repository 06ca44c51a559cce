/*
 * Base for a response body. Subclasses supply the content type, the length and a BufferedInput
 * source. readString decodes the whole source as text and closes it, and close() closes the source
 * quietly.
 */
package max;

import java.io.Closeable;
import java.nio.charset.Charset;

public abstract class ResponseBody implements Closeable {

    public abstract ContentType getContentType();

    public abstract long getContentLength();

    public abstract BufferedInput source();

    @Override
    public void close() {
        IoUtil.closeQuietly(source());
    }

    /**
     * The charset comes from the content type, falling back to TextCharsets.DEFAULT, and passes
     * through IoUtil.readBomAsCharset before the source is read.
     */
    public final String readString() {
        try {
            BufferedInput source = source();
            String result;
            try {
                ContentType contentType = getContentType();
                Charset charset;
                // A missing content type and a content type that yields no charset both fall back
                // to the default.
                if (contentType == null || (charset = contentType.charsetOr(TextCharsets.DEFAULT)) == null) {
                    charset = TextCharsets.DEFAULT;
                }
                result = source.readString(IoUtil.readBomAsCharset(source, charset));
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseSupport.closeFinally(source, e);
                }
            }
            source.close();
            return result;
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, is rethrown unchanged without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original throwable propagates as is and the
        // method never returns normally.
        throw (T) thrown;
    }
}
