/*
 * Creates a Tink key for one key type, chosen by the type index given to the constructor. One
 * instance is made per key type, and createKey delegates to the matching key manager's static
 * creator. The parameters passed in must be of the class that type expects, or the cast throws
 * ClassCastException. The Integer is Tink's ID requirement and is passed on unchanged; it may be
 * null.
 */
package max;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.AesGcmSivKeyManager;
import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.crypto.tink.aead.KmsEnvelopeAeadKeyManager;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadParameters;
import com.google.crypto.tink.daead.AesSivKeyManager;
import com.google.crypto.tink.daead.AesSivParameters;
import com.google.crypto.tink.hybrid.HpkeParameters;
import com.google.crypto.tink.hybrid.internal.HpkePrivateKeyManager;
import com.google.crypto.tink.internal.MutableKeyCreationRegistry;
import com.google.crypto.tink.signature.Ed25519Parameters;
import com.google.crypto.tink.signature.Ed25519PrivateKeyManager;

import java.security.GeneralSecurityException;

public final class KeyCreatorFactory
implements MutableKeyCreationRegistry.KeyCreator {
    public final int type;
    public KeyCreatorFactory(int type) {
        this.type = type;
    }

    @Override
    public final Key createKey(Parameters parameters, Integer n) throws GeneralSecurityException {
        // Type 0 is AES-GCM-SIV, 1 is AES-SIV, 2 is Ed25519 and 3 is HPKE. Any other value,
        // negatives included, creates a legacy KMS-envelope AEAD key.
        switch (this.type) {
            default: {
                return KmsEnvelopeAeadKeyManager.a((LegacyKmsEnvelopeAeadParameters)parameters, n);
            }
            case 3: {
                return HpkePrivateKeyManager.a((HpkeParameters)parameters, n);
            }
            case 2: {
                return Ed25519PrivateKeyManager.createEd25519Key((Ed25519Parameters)parameters, n);
            }
            case 1: {
                return AesSivKeyManager.newKey((AesSivParameters)parameters, n);
            }
            // Type 0 leaves the switch and reaches the AES-GCM-SIV return below it.
            case 0: {
                break;
            }
        }
        return AesGcmSivKeyManager.e((AesGcmSivParameters)parameters, n);
    }
}
