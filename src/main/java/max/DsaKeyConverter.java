/*
 * Turns a binary DSA public key into a Java PublicKey, and a raw DSA signature into the DER form
 * used by Java signature verification. Both methods read big-endian fields through DataInputStream
 * and turn read failures into KeyParseException.EncodingException. The key factory they use comes
 * from KeyFactoryVerifier, built from the algorithm names passed to the constructor.
 */
package max;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.DSAPublicKeySpec;
import java.security.spec.InvalidKeySpecException;

public final class DsaKeyConverter extends KeyFactoryVerifier {
    public DsaKeyConverter(String keyAlgorithm, String signatureAlgorithm) throws NoSuchAlgorithmException {
        super(keyAlgorithm, signatureAlgorithm);
    }

    // Key layout: one byte T, a 20-byte Q, then P, G and Y of 64 + 8 * T bytes each
    @Override
    public final PublicKey decodePublicKey(KeyBlob keyBlob) throws KeyParseException.EncodingException, KeyParseException.SpecException {
        BigInteger p;
        BigInteger y;
        BigInteger g;
        BigInteger q;
        DataInputStream stream = keyBlob.getStream();
        try {
            // T scales the field size. T = 0 gives 64-byte P, G and Y, and T = 8 gives 128 bytes
            // each.
            int t = stream.readUnsignedByte();
            byte[] qBytes = new byte[20];
            stream.readFully(qBytes);
            // Signum 1 keeps each value non-negative even when its top byte has the high bit set.
            q = new BigInteger(1, qBytes);
            byte[] pBytes = new byte[(t * 8) + 64];
            stream.readFully(pBytes);
            p = new BigInteger(1, pBytes);
            // G and Y have the same length as P.
            byte[] gBytes = new byte[pBytes.length];
            stream.readFully(gBytes);
            g = new BigInteger(1, gBytes);
            byte[] yBytes = new byte[pBytes.length];
            stream.readFully(yBytes);
            y = new BigInteger(1, yBytes);
        } catch (IOException e) {
            keyBlob.encoded.clone();
            // Any short read, such as a blob that ends inside Y, surfaces as EncodingException
            // wrapping the IOException.
            throw new KeyParseException.EncodingException(e);
        }
        try {
            // DSAPublicKeySpec takes y, p, q, g in that order, unlike the stream order Q, P, G, Y.
            return this.keyFactory.generatePublic(new DSAPublicKeySpec(y, p, q, g));
        } catch (InvalidKeySpecException e) {
            // Values that parse but that the key factory rejects raise SpecException instead.
            throw new KeyParseException.SpecException(e);
        }
    }

    // Re-encodes the 20-byte r and s values as a DER SEQUENCE of two INTEGERs
    @Override
    public final byte[] toDerSignature(KeyHolder keyHolder) throws KeyParseException.EncodingException {
        byte[] encoded = keyHolder.encoded;
        DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(encoded));
        try {
            // The first byte is skipped; it belongs to neither r nor s.
            dataInputStream.readByte();
            byte[] r = new byte[20];
            dataInputStream.readFully(r);
            int rOffset = 0;
            int rLength;
            // Leading zero bytes are dropped, keeping one when the next byte has its high bit set.
            // For example, 00 00 followed by 18 bytes gives length
            // 18. An all-zero r gives length 0.
            if (r[0] == 0) {
                while (rOffset < 20 && r[rOffset] == 0) {
                    rOffset++;
                }
                // Stepping back one keeps a zero in front of a high-bit byte so the INTEGER stays
                // positive. For 00 00 80 followed by 17 bytes, the offset stops at 2, steps back
                // to 1, and the length is 19.
                if (rOffset < 20 && r[rOffset] < 0) {
                    rOffset--;
                }
                rLength = 20 - rOffset;
            } else if (r[0] < 0) {
                rLength = 21;
            } else {
                rLength = 20;
            }
            byte[] s = new byte[20];
            dataInputStream.readFully(s);
            int sOffset = 0;
            int sLength;
            // s is trimmed by the same rule as r.
            if (s[0] == 0) {
                while (sOffset < 20 && s[sOffset] == 0) {
                    sOffset++;
                }
                if (sOffset < 20 && s[sOffset] < 0) {
                    sOffset--;
                }
                sLength = 20 - sOffset;
            } else if (s[0] < 0) {
                sLength = 21;
            } else {
                sLength = 20;
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            // 0x30 (48) is the DER SEQUENCE tag, and 2, written below, is the INTEGER tag.
            dataOutputStream.writeByte(48);
            // The content length is both value lengths plus two 2-byte INTEGER headers. It is at
            // most 21 + 21 + 4 = 46, so one length byte is always enough.
            dataOutputStream.writeByte(rLength + sLength + 4);
            dataOutputStream.writeByte(2);
            dataOutputStream.writeByte(rLength);
            if (rLength > 20) {
                // The pad byte for the length-21 case; the 20 value bytes follow.
                dataOutputStream.writeByte(0);
            }
            // Writes from the trimmed offset. When a zero was kept by stepping back, that zero
            // comes from r itself.
            dataOutputStream.write(r, rOffset, 20 - rOffset);
            dataOutputStream.writeByte(2);
            dataOutputStream.writeByte(sLength);
            if (sLength > 20) {
                dataOutputStream.writeByte(0);
            }
            dataOutputStream.write(s, sOffset, 20 - sOffset);
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            encoded.clone();
            throw new KeyParseException.EncodingException(e);
        }
    }
}
