/*
 * Checks a buffer against a stored hash by digesting it with the shared MessageDigest and
 * comparing the bytes.
 */
package max;

import java.security.MessageDigest;
import java.util.Arrays;

public final class DigestVerifier extends HashedValue {
    @Override
    public final boolean matches(byte[] buffer) {
        MessageDigest digest = Digests.sharedDigest;
        byte[] computed;
        // The shared digest instance is not thread-safe.
        synchronized (digest) {
            computed = digest.digest(buffer);
        }
        // Byte-for-byte comparison; digests of different length never match.
        return Arrays.equals(this.hash, computed);
    }

    public DigestVerifier(String hashed) {
        super(hashed);
    }
}
