/*
 * Represents the question entry of a DNS message: a name, a record type and a record class. It is
 * built from values, with the class defaulting to IN, or read from a stream. toBytes encodes it
 * once and caches the result, which equals and hashCode compare.
 */
package max;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

public final class DnsQuestion {
    public byte[] cachedBytes;
    public final DnsRecord.RecordClass clazz;

    public final Payload2 name;
    public final DnsRecord.RecordType type;

    public DnsQuestion(CharSequence name, DnsRecord.RecordType type, DnsRecord.RecordClass clazz) {
        this(Payload2.from(name.toString()), type, clazz);
    }

    public DnsQuestion(Payload2 name, DnsRecord.RecordType type) {
        this(name, type, DnsRecord.RecordClass.IN);
    }

    public DnsQuestion(Payload2 name, DnsRecord.RecordType type, DnsRecord.RecordClass clazz) {
        super();
        this.name = name;
        this.type = type;
        this.clazz = clazz;
    }

    public DnsQuestion(DataInputStream stream, byte[] data) throws IOException {
        super();
        // The whole message bytes are passed along with the stream for parsing the name.
        this.name = Payload2.parse(stream, data);
        this.type = DnsRecord.RecordType.fromValue(stream.readUnsignedShort());
        // Type and class are both read as unsigned 16-bit values; the class is looked up in
        // BY_VALUE.
        int classValue = stream.readUnsignedShort();
        this.clazz = (DnsRecord.RecordClass) DnsRecord.RecordClass.BY_VALUE.get(classValue);
    }

    public final byte[] toBytes() {
        if (this.cachedBytes == null) {
            // Writes the name, then type and class as 16-bit big-endian values; 512 is only the
            // initial buffer capacity.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream(512);
            DataOutputStream output = new DataOutputStream(bytes);

            try {
                this.name.writeTo(output);
                output.writeShort(this.type.value);
                output.writeShort(this.clazz.value);
                output.flush();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }

            // Cached on first use; the fields are final, so they are not reassigned after caching.
            this.cachedBytes = bytes.toByteArray();
        }

        return this.cachedBytes;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if (this != other) {
            if (!(other instanceof DnsQuestion)) {
                result = false;
            } else {
                // Equality is byte equality of the encoded form, so separate instances with the
                // same name, type and class compare equal.
                result = Arrays.equals(this.toBytes(), ((DnsQuestion) other).toBytes());
            }
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.toBytes());
    }

    @Override
    public final String toString() {
        return this.name.text + ".\t" + this.clazz + "\t" + this.type;
    }
}
