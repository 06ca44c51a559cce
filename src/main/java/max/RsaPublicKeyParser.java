/*
 * Builds an RSA PublicKey from a key blob whose data holds the exponent length, then the exponent,
 * then the modulus, and returns copies of a signature blob's encoded bytes. Read failures become
 * KeyParseException.IoError, and rejected key specs become KeyParseException.SpecError.
 */
package max;

import java.io.DataInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

/**
 * Parses RSA public keys from the encoded data of a key blob.
 */
public final class RsaPublicKeyParser extends KeyFactoryBase {
  public RsaPublicKeyParser(final String provider) throws NoSuchAlgorithmException {
    super("RSA", provider);
  }

  @Override
  public PublicKey parsePublicKey(final KeyBlob blob)
      throws KeyParseException.IoError, KeyParseException.SpecError {
    final byte[] encoded = blob.data;
    final DataInputStream in = blob.openStream();
    final BigInteger publicExponent;
    final BigInteger publicModulus;
    try {
      // A first byte of 0 means the exponent length is in the next two bytes, making the header 3
      // bytes instead of 1.
      int len = in.readUnsignedByte();
      int headerSize = 1;
      if (len == 0) {
        headerSize += 2;
        len = in.readUnsignedShort();
      }
      final byte[] exponent = new byte[len];
      in.readFully(exponent);

      // Signum 1 reads the bytes as a non-negative big-endian number, so a leading 1 bit does not
      // make it negative.
      publicExponent = new BigInteger(1, exponent);
      // The modulus is everything after the header and exponent: 260 bytes of data with a 1-byte
      // header and a 3-byte exponent leave 256.
      final byte[] modulus = new byte[encoded.length - (headerSize + len)];
      in.readFully(modulus);
      publicModulus = new BigInteger(1, modulus);
    } catch (IOException e) {
      encoded.clone();
      throw new KeyParseException.IoError(e);
    }

    try {
      final KeyFactory kf = keyFactory;
      // RSAPublicKeySpec takes the modulus first, then the exponent.
      return kf.generatePublic(new RSAPublicKeySpec(publicModulus, publicExponent));
    } catch (InvalidKeySpecException e) {
      throw new KeyParseException.SpecError(e);
    }
  }

  @Override
  public byte[] getEncodedKey(final SignatureBlob blob) {
    // Returns a copy, so changes to the result do not reach the blob.
    return (byte[]) blob.encoded.clone();
  }
}
