/*
 * IOException whose message reads "Client error <code>: <text>", for example "Client error 404:
 * Not Found".
 */
package max;

import java.io.IOException;

public final class HttpClientException extends IOException {
    public HttpClientException(int i, String str) {
        super("Client error " + i + ": " + str);
    }
}
