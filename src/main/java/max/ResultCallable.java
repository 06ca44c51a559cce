/*
 * Callable that does one of two jobs, chosen by type: it serializes a client report event to a
 * byte array, or it runs an HTTP request through a URL connection client. The receiver and
 * argument are cast to match the type.
 */
package max;

import com.microsoft.identity.common.java.net.HttpRequest;
import com.microsoft.identity.common.java.net.UrlConnectionHttpClient;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {
    public final int type;
    public final Object receiver;
    public final Object argument;

    public ResultCallable(int type, Object receiver, Object argument) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object call() throws IOException {
        // Type 0 serializes through a stream codec; every other value falls through to the HTTP
        // client, so the receiver and argument must hold the matching classes or the casts fail.
        switch (this.type) {
            case 0:
                StreamCodec streamCodec = (StreamCodec) this.receiver;
                io.sentry.clientreport.b event = (io.sentry.clientreport.b) this.argument;
                // Both streams close when the block exits, on success or on failure, and the bytes
                // are read from the in-memory buffer before they close.
                try (ByteArrayOutputStream baos = new ByteArrayOutputStream();
                     BufferedWriter br = new BufferedWriter(new OutputStreamWriter(baos, StringSources.CHARSET))) {
                    streamCodec.writeValue(event, br);
                    byte[] bytes = baos.toByteArray();
                    return bytes;
                }
            default:
                // Delegates the request to the client's static helper, and any IOException it
                // raises propagates out of call.
                return UrlConnectionHttpClient.b((UrlConnectionHttpClient) this.receiver, (HttpRequest) this.argument);
        }
    }
}
