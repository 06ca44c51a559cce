/*
 * Handles TLS work on Android by routing each socket to the first adapter that claims it. The
 * constructor builds the candidate adapters and keeps only those reporting support.
 * configureTlsExtensions and getSelectedProtocol each scan that list in order, so an earlier
 * adapter wins when several match. Certificate chain cleaning uses the platform trust manager
 * extensions when they accept the given trust manager, and otherwise falls back to the superclass.
 */
package max;

import android.annotation.SuppressLint;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;
import kotlin.collections.ArraysKt;

public final class TrustManagerChain extends Platform {

    /**
     * This is true only on Android at API level 29 or newer, and it is computed once when the
     * class loads.
     */
    public static final boolean isSupported = Platform.Companion.isAndroid() && Build.VERSION.SDK_INT >= 29;

    public final ArrayList socketAdapters;

    public TrustManagerChain() {
        // The modern adapter is null below API 29 and is dropped from the list.
        ArrayList candidates = ArraysKt.filterNotNull(new SocketAdapter[]{Platform.Companion.isAndroid() && Build.VERSION.SDK_INT >= 29 ? new ModernSocketAdapter() : null, new ReflectionSocketAdapter(AndroidSocketAdapter.playProviderFactory), new ReflectionSocketAdapter(ConscryptSocketAdapter.factory), new ReflectionSocketAdapter(BouncyCastleSocketAdapter.factory)});
        ArrayList buffer = new ArrayList<>();
        for (Object it : candidates) {
            // Candidates whose isSupported returns false are dropped here, so the socket lookups
            // never consider them.
            if (((SocketAdapter) it).isSupported()) {
                buffer.add(it);
            }
        }
        socketAdapters = buffer;
    }

    @Override
    public final AbstractBridge buildCertificateChainCleaner(X509TrustManager trustManager) {
        X509TrustManagerExtensions extensions = null;
        try {
            // If the constructor throws IllegalArgumentException, extensions stays null and the
            // superclass cleaner is returned instead.
            extensions = new X509TrustManagerExtensions(trustManager);
        } catch (IllegalArgumentException e) {
        }

        ExtendedTrustManager bridge = null;
        if (extensions != null) {
            bridge = new ExtendedTrustManager(trustManager, extensions);
        }

        AbstractBridge resultBridge = bridge;
        if (resultBridge == null) {
            return super.buildCertificateChainCleaner(trustManager);
        }
        return resultBridge;
    }

    @Override
    public final void configureTlsExtensions(SSLSocket sslSocket, String str, List<? extends Protocol> list) throws IOException, NoSuchMethodException {
        SocketAdapter adapter = null;
        Iterator it = socketAdapters.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (((SocketAdapter) next).matchesSocket(sslSocket)) {
                adapter = (SocketAdapter) next;
                break;
            }
        }
        // When no adapter matches the socket, no extensions are configured and the call returns
        // without error.
        if (adapter != null) {
            adapter.configureTlsExtensions(sslSocket, str, list);
        }
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException {
        SocketAdapter adapter = null;
        Iterator it = socketAdapters.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (((SocketAdapter) next).matchesSocket(sslSocket)) {
                adapter = (SocketAdapter) next;
                break;
            }
        }
        // With no matching adapter, no negotiated protocol can be read, and null is returned.
        if (adapter == null) {
            return null;
        }
        return adapter.getSelectedProtocol(sslSocket);
    }

    @SuppressLint({"NewApi"})
    @Override
    public final boolean isCleartextTrafficPermitted(String str) {
        // The platform's network security policy decides cleartext permission per host name.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(str);
    }
}
