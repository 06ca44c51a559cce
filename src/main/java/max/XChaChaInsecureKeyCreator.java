/*
 * Tink insecure key creator that builds XChaCha20-Poly1305 keys from caller-supplied randomness by
 * delegating to the key manager's static helper.
 */
package max;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.XChaCha20Poly1305KeyManager;
import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters;
import com.google.crypto.tink.internal.MutableKeyDerivationRegistry;

import java.io.InputStream;
import java.security.GeneralSecurityException;

public final class XChaChaInsecureKeyCreator implements MutableKeyDerivationRegistry.InsecureKeyCreator {
	@Override
	public Key createKeyFromRandomness(Parameters parameters, InputStream randomness, Integer idRequirement, SecretKeyAccess access) throws GeneralSecurityException {
		return XChaCha20Poly1305KeyManager.createXChaChaKeyFromRandomness((XChaCha20Poly1305Parameters) parameters, randomness, idRequirement, access);
	}
}
