package max;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class ApiBridge {
    /**
     * execute, queryAll and queryMany take a continuation, while lookup and resolve take none.
     */
    public abstract Object execute(ContactId contactId, ContinuationImpl continuation);

    public abstract Object lookup(LookupKey lookupKey);

    public abstract Object queryAll(List list, ContactListContinuation continuation);

    public abstract Object queryMany(List list, ContactListContinuation continuation);

    public abstract Object resolve(ResolveRequest resolveRequest);
}
