/*
 * Holds a DS-style record made of a key tag, an algorithm byte, a digest type byte and the digest
 * bytes, with the two type bytes also resolved to DnssecConstants enums. parse reads the wire
 * fields into a plain DsRecordData, and writeTo writes them back in the same order. toString
 * prints the digest as upper-case hex.
 */
package max;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import org.minidns.constants.DnssecConstants;

public abstract class DsRecord extends ByteSerializable {
    public final int keyTag;
    public final DnssecConstants.SignatureAlgorithm algorithmType;
    public final byte digestType;
    public final DnssecConstants.DigestAlgorithm digestTypeEnum;
    public final byte[] digest;
    public final byte algorithm;

    public static final class DsRecordData {
        public final int keyTag;
        public final byte[] digest;
        public final byte algorithm;
        public final byte digestType;

        public DsRecordData(byte b, byte b2, int i, byte[] bArr) {
            this.keyTag = i;
            this.algorithm = b;
            this.digestType = b2;
            this.digest = bArr;
        }
    }

    public DsRecord(byte b, byte b2, int i, byte[] bArr) {
        this.keyTag = i;
        this.algorithm = b;
        this.algorithmType = DnssecConstants.SignatureAlgorithm.forByte(b);
        this.digestType = b2;
        // Loads the digest algorithm class before the lookup below.
        DnssecConstants.DigestAlgorithm sha1 = DnssecConstants.DigestAlgorithm.SHA1;
        this.digestTypeEnum = DnssecConstants.DigestAlgorithm.forByte(b2);
        this.digest = bArr;
    }

    /**
     * i is the record data length. Two bytes of key tag plus one byte each of algorithm and digest
     * type leave i - 4 bytes of digest, so i = 24 gives a 20-byte digest. A short read throws
     * IOException.
     */
    public static DsRecordData parse(DataInputStream dataInputStream, int i) throws IOException {
        int unsignedShort = dataInputStream.readUnsignedShort();
        byte b = dataInputStream.readByte();
        byte b2 = dataInputStream.readByte();
        int i2 = i - 4;
        byte[] bArr = new byte[i2];
        if (dataInputStream.read(bArr) == i2) {
            return new DsRecordData(b, b2, unsignedShort, bArr);
        }
        throw new IOException();
    }

    @Override
    public final void writeTo(DataOutputStream dataOutputStream) throws IOException {
        // keyTag came from an unsigned short, so writeShort's low 16 bits restore it exactly: a
        // key tag of 65535 is read back as 65535.
        dataOutputStream.writeShort(this.keyTag);
        dataOutputStream.writeByte(this.algorithm);
        dataOutputStream.writeByte(this.digestType);
        dataOutputStream.write(this.digest);
    }

    @Override
    public final String toString() {
        // BigInteger with signum 1 treats the digest as unsigned, so a leading 0xFF byte prints as
        // FF rather than making the number negative. Leading zero bytes do not appear in the hex.
        return this.keyTag + " " + this.algorithmType + " " + this.digestTypeEnum + " " + new BigInteger(1, this.digest).toString(16).toUpperCase();
    }
}
