/*
 * A CertificateException subtype that only passes its message up, letting callers catch this case
 * separately.
 */
package max;

import java.security.cert.CertificateException;

public final class UntrustedCertificateException extends CertificateException {

    public UntrustedCertificateException(String message) {
        super(message);
    }
}
