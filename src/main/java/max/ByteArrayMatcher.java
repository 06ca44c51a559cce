/*
 * Accepts a public key only when its bytes equal the verifier's expected bytes element by element.
 */
package max;

import java.util.Arrays;

public final class ByteArrayMatcher extends PublicKeyVerifier {
  public ByteArrayMatcher(String keyData) {
    super(keyData);
  }

  @Override
  public final boolean matchesPublicKey(byte[] publicKey) {
    return Arrays.equals(this.expectedBytes, publicKey);
  }
}
