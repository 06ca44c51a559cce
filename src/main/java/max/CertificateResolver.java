/*
 * Contract for mapping one X.509 certificate to another certificate.
 */
package max;

import java.security.cert.X509Certificate;

public interface CertificateResolver {
    X509Certificate resolveCertificate(X509Certificate x509Certificate);
}
