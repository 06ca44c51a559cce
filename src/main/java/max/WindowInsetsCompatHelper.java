/*
 * Two separate static wrappers over single platform calls. One sets tappable element insets on a
 * WindowInsets builder, and the other turns on TLS session tickets for an SSL socket.
 */
package max;

import android.graphics.Insets;
import android.net.ssl.SSLSockets;
import android.view.WindowInsets;

import javax.net.ssl.SSLSocket;

public final class WindowInsetsCompatHelper {
    public static void setTappableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static void enableSessionTickets(SSLSocket sSLSocket) {
        SSLSockets.setUseSessionTickets(sSLSocket, true);
    }
}
