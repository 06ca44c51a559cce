/*
 * Narrows certificate matching to the public key. Subclasses decide only from the certificate's
 * encoded key bytes and see none of its other fields.
 */
package max;

import java.security.cert.X509Certificate;

public abstract class PublicKeyVerifier extends CertificateMatcher {
    @Override
    public final boolean matchesCertificate(X509Certificate x509Certificate) {
        return matchesPublicKey(x509Certificate.getPublicKey().getEncoded());
    }

    public abstract boolean matchesPublicKey(byte[] encodedKey);

    public PublicKeyVerifier(String str) {
        super(str);
    }
}
