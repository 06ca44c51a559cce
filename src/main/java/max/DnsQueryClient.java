/*
 * Wraps an AbstractDnsClient to send DNS questions and pair each answer with its question. query
 * maps a record class to its DNS type through Type.CLASS_MAP and sends the question through
 * doQuery. lookupAddress rebuilds a name of at least three labels, queries it for HostRecord and
 * wraps the result as a ResolvedAddress.
 */
package max;

import org.torvavo.AbstractDnsClient;

public class DnsQueryClient {
    public final AbstractDnsClient client;

    static {
        new DnsSupport();
    }

    public DnsQueryClient(AbstractDnsClient abstractDnsClient) {
        this.client = abstractDnsClient;
    }

    public <D extends ByteSerializable> DnsQueryResult<D> doQuery(DnsQuestion dnsQuestion) throws KeyParseException, org.torvavo.b.d {
        // doQuery is public and not final, so a subclass can change how a question is sent while
        // query and lookupAddress still route through it.
        return new DnsQueryResult<>(dnsQuestion, this.client.query(dnsQuestion), null);
    }

    public final <D extends ByteSerializable> DnsQueryResult<D> query(Payload2 payload, Class<D> cls) throws KeyParseException, org.torvavo.b.d {
        return doQuery(new DnsQuestion(payload, (DnsRecord.Type) DnsRecord.Type.CLASS_MAP.get(cls)));
    }

    public final ResolvedAddress lookupAddress(Payload2 name) throws KeyParseException, org.torvavo.b.d {
        int size = name.size();
        // Names with fewer than three labels are rejected before any lookup.
        if (size < 3) {
            throw new IllegalArgumentException();
        }
        name.normalize();
        // For a five-label name, size is 5. lastLabel is labels[4], size then becomes 3,
        // secondLabel is labels[3], and parent is the name truncated to size 3.
        DnsLabel lastLabel = name.labels[size - 1];
        size -= 2;
        name.normalize();
        DnsLabel secondLabel = name.labels[size];
        Payload2 parent = name.truncate(size);
        Payload2 empty = Payload2.EMPTY;
        parent.compact();
        DnsLabel[] parentLabels = parent.rawLabels;
        // Parent labels followed by the last two labels of the original name
        DnsLabel[] labels = new DnsLabel[parentLabels.length + 2];
        System.arraycopy(parentLabels, 0, labels, 0, parentLabels.length);
        DnsLabel[] currentLabels = parent.rawLabels;
        // The last two slots are indexed by parent.rawLabels length after compact, which matches
        // the length copied just above.
        labels[currentLabels.length] = secondLabel;
        labels[currentLabels.length + 1] = lastLabel;
        DnsQueryResult result = query(new Payload2(labels, true), HostRecord.class);
        ResolvedAddress address = new ResolvedAddress(result.question, result.data, result.response);
        this.client.getPreferedIpVersion();
        return address;
    }
}
