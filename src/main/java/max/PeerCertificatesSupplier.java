/*
 * Builds a new list of X509Certificate from connection.e.a() on each invoke.
 */
package max;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

public final class PeerCertificatesSupplier extends Lambda implements Producer {
    public final jj3 connection;

    public PeerCertificatesSupplier(jj3 connection) {
        super(0);
        this.connection = connection;
    }

    @Override
    public final Object invoke() {
        Iterable iterable = this.connection.e.a();
        // Presized to the source's size when it is a Collection, and to 10 otherwise.
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Certificate certificate : (Iterable<Certificate>) iterable) {
            // A certificate that is not X.509 makes this cast throw ClassCastException.
            list.add((X509Certificate) certificate);
        }
        return list;
    }
}
