/*
 * Pairs a numeric code with a DNS name and writes them, code first, to a binary stream; toString
 * gives "code name.".
 */
package max;

import java.io.DataOutputStream;
import java.io.IOException;
import org.minidns.dnsname.DnsName;

public final class FieldEntry extends ByteSerializable {

    public final int code;
    public final DnsName value;

    public FieldEntry(int code, DnsName value) {
        super();
        this.code = code;
        this.value = value;
    }

    @Override
    public final void writeTo(DataOutputStream outputStream) throws IOException {
        // writeShort keeps only the low 16 bits, so a code wider than 16 bits does not round-trip.
        outputStream.writeShort(this.code);
        this.value.writeToStream(outputStream);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(Integer.toString(this.code));
        builder.append(" ");
        builder.append(this.value);
        builder.append(".");
        return builder.toString();
    }
}
