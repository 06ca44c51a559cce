/*
 * Holds a record made of an algorithm byte, a protocol byte, 16-bit flags, a public key, a
 * signature and a list of DnsRecord.Type entries, and turns it into a fixed binary layout or a
 * line of text. The entries are packed into digest once, at construction, by TypeBitmaps.toBytes,
 * and writeTo emits that packed form. DigestType maps code bytes to constants through the static
 * TYPES_BY_CODE map that the enum constructors fill.
 */
package max;

import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;

public final class DsRecord2 extends ByteSerializable {
    /**
     * Keyed by the code boxed as a Byte; a code with no constant looks up as null.
     */
    public static final HashMap TYPES_BY_CODE = new HashMap();
    public final ArrayList entries;
    public final byte algorithm;
    public final int flags;
    public final byte[] publicKey;
    public final byte[] signature;
    public final DigestType digestType;
    public final byte protocol;
    public final byte[] digest;

    public DsRecord2(byte algorithm, byte protocol, int flags, byte[] publicKey, byte[] signature, ArrayList entries) {
        // Touching the enum makes its constructors fill TYPES_BY_CODE before the lookup below.
        DigestType digestType = DigestType.SHA1;
        this.algorithm = algorithm;
        // algorithm is boxed as a Byte to match the enum's keys, so 1 gives SHA1, 0 gives RESERVED
        // and any other value gives null.
        this.digestType = (DigestType) TYPES_BY_CODE.get(algorithm);
        this.protocol = protocol;
        this.flags = flags;
        this.publicKey = publicKey;
        this.signature = signature;
        this.entries = entries;
        this.digest = TypeBitmaps.toBytes(entries);
    }

    // Not meant to be called.
    public DsRecord2() {
        // Throwing null raises a NullPointerException, so no instance can be built this way.
        throw null;
    }

    @Override
    public final void writeTo(DataOutputStream stream) throws IOException {
        // Layout is algorithm, protocol, two-byte flags, then each byte array after a one-byte
        // length, then the digest with no length prefix.
        stream.writeByte(this.algorithm);
        stream.writeByte(this.protocol);
        stream.writeShort(this.flags);
        stream.writeByte(this.publicKey.length);
        stream.write(this.publicKey);
        stream.writeByte(this.signature.length);
        stream.write(this.signature);
        stream.write(this.digest);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // An algorithm with no DigestType prints as "null" here.
        builder.append(this.digestType);
        builder.append(' ');
        builder.append(this.protocol);
        builder.append(' ');
        builder.append(this.flags);
        builder.append(' ');
        // An empty key prints "-"; otherwise it prints as unsigned uppercase hex, where leading
        // zero bytes vanish, so {0x00, 0x1F} prints "1F".
        builder.append(this.publicKey.length == 0 ? "-" : new BigInteger(1, this.publicKey).toString(16).toUpperCase());
        builder.append(' ');
        builder.append(FlowUtils.base32Encode(this.signature));

        for (DnsRecord.Type type : (ArrayList<DnsRecord.Type>) this.entries) {
            builder.append(' ');
            builder.append(type);
        }

        return builder.toString();
    }

    public enum DigestType {
        RESERVED(0),
        SHA1(1);

        DigestType(int code) {
            // Codes must fit an unsigned byte; 200 would be stored under the byte key -56.
            if (code >= 0 && code <= 255) {
                DsRecord2.TYPES_BY_CODE.put((byte) code, this);
            } else {
                throw new IllegalArgumentException();
            }
        }
    }
}
