/*
 * Tink key creator that picks one of three key managers by keyType. 0 makes HKDF PRF keys, 1 makes
 * JWT RSA-SSA-PKCS1 signing keys, and any other value makes PRF-based key-derivation keys. The
 * parameters are cast to the class the chosen manager needs, so a mismatch throws
 * ClassCastException. idRequirement is passed through unchanged.
 */
package max;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.MutableKeyCreationRegistry;
import com.google.crypto.tink.jwt.JwtRsaSsaPkcs1Parameters;
import com.google.crypto.tink.jwt.JwtRsaSsaPkcs1SignKeyManager;
import com.google.crypto.tink.keyderivation.PrfBasedKeyDerivationParameters;
import com.google.crypto.tink.keyderivation.internal.PrfBasedDeriverKeyManager;
import com.google.crypto.tink.prf.HkdfPrfKeyManager;
import com.google.crypto.tink.prf.HkdfPrfParameters;

import java.security.GeneralSecurityException;

public final class TinkKeyCreator2 implements MutableKeyCreationRegistry.KeyCreator {
    public final int keyType;

    public TinkKeyCreator2(int keyType) {
        this.keyType = keyType;
    }

    @Override
    public final Key createKey(Parameters parameters, Integer idRequirement) throws GeneralSecurityException {
        switch (keyType) {
            case 0:
                return HkdfPrfKeyManager.b((HkdfPrfParameters) parameters, idRequirement);
            case 1:
                return JwtRsaSsaPkcs1SignKeyManager.a((JwtRsaSsaPkcs1Parameters) parameters, idRequirement);
            // Any keyType other than 0 and 1 lands here.
            default:
                return PrfBasedDeriverKeyManager.a((PrfBasedKeyDerivationParameters) parameters, idRequirement);
        }
    }
}
