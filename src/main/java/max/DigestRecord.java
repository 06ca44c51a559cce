/*
 * Holds the key tag, algorithm, digest type and digest of a digest record, and serialises them.
 * writeTo emits the algorithm code, the digest type, a 16-bit key tag, a one-byte digest length
 * and then the digest bytes. toString shows the resolved algorithm, digest type, key tag and the
 * digest as uppercase hex.
 */
package max;

import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import org.minidns.record.NSEC3;

public final class DigestRecord extends ByteSerializable {
    public final int keyTag;
    public final byte algorithmCode;
    public final NSEC3.HashAlgorithm algorithm;
    public final byte digestType;
    public final byte[] digest;

    @Override
    public final void writeTo(DataOutputStream dataOutputStream) throws IOException {
        // Wire size is 5 bytes plus the digest; a 20-byte digest gives 25 bytes. writeShort keeps
        // only the low 16 bits of keyTag, and writeByte keeps only the low 8 bits of the length.
        dataOutputStream.writeByte(this.algorithmCode);
        dataOutputStream.writeByte(this.digestType);
        dataOutputStream.writeShort(this.keyTag);
        byte[] digest = this.digest;
        dataOutputStream.writeByte(digest.length);
        dataOutputStream.write(digest);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.algorithm);
        sb.append(' ');
        sb.append(this.digestType);
        sb.append(' ');
        sb.append(this.keyTag);
        sb.append(' ');
        byte[] digest = this.digest;
        // The signum 1 makes the bytes read as an unsigned number, so leading zero bytes drop out
        // of the hex. For example, {0x00, 0x1A} prints as "1A". An empty digest prints as "-".
        sb.append(digest.length == 0 ? "-" : new BigInteger(1, digest).toString(16).toUpperCase());
        return sb.toString();
    }

    public DigestRecord(byte algorithmCode, byte digestType, int keyTag, byte[] digest) {
        this.algorithmCode = algorithmCode;
        NSEC3.HashAlgorithm sha1 = NSEC3.HashAlgorithm.SHA1;
        this.algorithm = NSEC3.HashAlgorithm.forByte(algorithmCode);
        this.digestType = digestType;
        this.keyTag = keyTag;
        this.digest = digest;
    }
}
