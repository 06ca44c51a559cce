/*
 * DNS-style record of three integer fields and a DnsName. It serialises as three 16-bit values
 * followed by the name, and sorts by group descending, then index ascending.
 */
package max;

import java.io.DataOutputStream;
import java.io.IOException;
import org.minidns.dnsname.DnsName;

public final class SortableRecord extends ByteSerializable implements Comparable {

    public final int group;
    public final int index;
    public final int size;
    public final DnsName data;

    public SortableRecord(int group, int index, int size, DnsName data) {
        this.group = group;
        this.index = index;
        this.size = size;
        this.data = data;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        // writeShort keeps only the low 16 bits, so a value of 65536 is written as 0.
        out.writeShort(group);
        out.writeShort(index);
        out.writeShort(size);
        data.writeToStream(out);
    }

    @Override
    public int compareTo(Object other) {
        SortableRecord otherRecord = (SortableRecord) other;
        // Groups sort descending and indexes ascending: group 5 comes before group 3, and within a
        // group index 1 comes before index 2.
        int res = otherRecord.group - group;
        return res == 0 ? index - otherRecord.index : res;
    }

    @Override
    public String toString() {
        return group + " " + index + " " + size + " " + data + ".";
    }

}
