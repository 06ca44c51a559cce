/*
 * Adapts a JCA MessageDigest to HashFunction, holding one digest instance for its whole life.
 */
package max;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MessageDigester implements HashFunction {
	public final MessageDigest digest;
	/**
	 * getInstance throws NoSuchAlgorithmException when no installed provider supports the name.
	 */
	public MessageDigester(String algorithm) throws NoSuchAlgorithmException  {
		this.digest = MessageDigest.getInstance(algorithm);
	}
	
	@Override
	public final byte[] hash(byte[] input) {
		// digest resets the instance after each call, so it can be reused. MessageDigest is not
		// thread-safe, so concurrent callers need their own synchronization.
		return digest.digest(input);
	}
}
