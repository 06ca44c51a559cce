/*
 * Pairs a server address with its headers. The address is either a URL parsed from a string,
 * paired with a header map, or one of two CBOR values stored as given.
 */
package max;

import java.net.MalformedURLException;
import java.net.URI;
import java.util.HashMap;

public final class ServerConfig {
    public final Object headers;
    public final Object serverUrl;

    public ServerConfig(String str, HashMap hashMap) {
        io.sentry.android.replay.util.e.c(str, "url is required");
        // URI.create throws IllegalArgumentException on bad syntax, and a URI that cannot become a
        // URL is rethrown as IllegalArgumentException too.
        try {
            this.serverUrl = URI.create(str).toURL();
            this.headers = hashMap;
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Failed to compose the Sentry's server URL.", e);
        }
    }

    public ServerConfig(CborValue first, CborValue second) {
        this.serverUrl = first;
        this.headers = second;
    }
}
