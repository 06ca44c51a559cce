/*
 * Checked DNS failure types share one abstract IOException base, so a caller that catches
 * IOException catches them all; each nested subclass only builds its message text.
 */
package org.torvavo;

import java.io.IOException;

import org.minidns.dnsmessage.DnsMessage;

public abstract class b extends IOException {

    public b(String message) {
        super(message);
    }

    public static final class c extends b {

        public c() {
            super("No DNS server could be queried");
        }
    }

    public static final class a extends b {

        public a(DnsMessage response) {
            // The message names the response code and then appends the whole response.
            super("Received " + response.responseCode + " error response\n" + response);
        }
    }

    public static final class d extends b {

        public d(String message) {
            super(message);
        }
    }

    public static final class b_2 extends b {

        public b_2(DnsMessage requestHeader, DnsMessage responseHeader) {
            super("The response's ID doesn't matches the request ID. Request: " + requestHeader.id + ". Response: " + responseHeader.id);
        }
    }
}
