/*
 * Produces random tokens from 16 SecureRandom bytes encoded as Base64 text.
 */
package max;

import android.util.Base64;

import java.security.SecureRandom;

public final class TokenGenerator {
    /**
     * One shared generator serves every call.
     */
    public static final SecureRandom RANDOM = new SecureRandom();

    public static String generateToken() {
        // 16 bytes give 128 random bits, which encode to 22 characters without padding.
        byte[] bArr = new byte[16];
        RANDOM.nextBytes(bArr);
        // URL-safe, unpadded, without line wraps
        return Base64.encodeToString(bArr, 11);
    }
}
