/*
 * Contract for checking a signature blob over a message, given a raw public key.
 */
package max;

public interface ByteSignatureVerifier {
    boolean verify(byte[] pubKey, SignatureBlob signature, KeyBlob msg) throws VerificationException;
}
