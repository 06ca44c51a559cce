/*
 * A DNS query client backed by a DnssecClient with its own new DnsCache. doQuery sends the
 * question to that client and wraps the question, the answer and the set from the returned pair
 * into a ResolverResult. DEFAULT is a shared instance built by the no-argument constructor.
 */
package max;

import java.util.Set;
import kotlin.Pair;

public final class DnsResolver2 extends DnsQueryClient {

    public static final DnsResolver2 DEFAULT = new DnsResolver2();
    public final DnssecClient resolver;
    public DnsResolver2(){
        this(new DnssecClient(new DnsCache()));

        new DnssecClient(new DnsCache()).mode = ResolverClient.Mode.iterativeOnly;
        new DnssecClient(new DnsCache()).mode = ResolverClient.Mode.recursiveOnly;
    }

    /**
     * Keeps the client in resolver and also passes it to the superclass, so both use the same
     * client.
     */
    private DnsResolver2(DnssecClient client){
        super(client);
        resolver = client;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <D extends ByteSerializable> ResolverResult<D> doQuery(DnsQuestion question) throws KeyParseException, org.torvavo.b.d
    {
        Pair pair = resolver.query(question);
        Set second = (Set) pair.getSecond();
        return new ResolverResult<>(
                question,
                (QueryAnswer) pair.getFirst(),
                second
        );
    }



}
