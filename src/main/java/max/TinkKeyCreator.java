/*
 * Creates Tink keys for a key-creation registry: type 0 builds an AES-GCM key and every other type
 * an RSA SSA PKCS1 signing key, each from the given parameters and id requirement.
 */
package max;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.AesGcmKeyManager;
import com.google.crypto.tink.aead.AesGcmParameters;
import com.google.crypto.tink.internal.MutableKeyCreationRegistry;
import com.google.crypto.tink.signature.RsaSsaPkcs1Parameters;
import com.google.crypto.tink.signature.RsaSsaPkcs1SignKeyManager;

import java.security.GeneralSecurityException;

public final class TinkKeyCreator implements MutableKeyCreationRegistry.KeyCreator {
  public final int keyType;

  public TinkKeyCreator(int keyType) {
    this.keyType = keyType;
  }

  @Override
  public final Key createKey(Parameters parameters, Integer idRequirement) throws GeneralSecurityException {
    switch (keyType) {
      case 0:
        // The parameters must match the key kind of this creator's type, or the cast throws
        // ClassCastException.
        return AesGcmKeyManager.d((AesGcmParameters) parameters, idRequirement);
      default:
        return RsaSsaPkcs1SignKeyManager.e((RsaSsaPkcs1Parameters) parameters, idRequirement);
    }
  }
}
