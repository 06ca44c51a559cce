/*
 * An abstract request body that gives an okhttp media type, writes itself to an okio sink, and may
 * report a timeout.
 */
package max;

public abstract class RequestBodyBase {

    /**
     * Returns -1 unless overridden.
     */
    public long getTimeoutMillis() {
        return -1L;
    }

    public abstract okhttp3.MediaType getDataSource();

    public abstract void attach(okio.BufferedSink bufferedSource);

    public static final class Config {

    }
}
