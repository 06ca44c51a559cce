/*
 * Abstract lookup that passes an entry size to its base; subclasses accept clients and find their
 * entries.
 */
package max;
import com.google.android.gms.common.api.internal.zabq;

public abstract class EntryLookup extends LookupBase {
    public EntryLookup(int entrySize) {
        super(entrySize);
    }

    public abstract LookupEntry[] findEntries(zabq client);

    public abstract boolean accepts(zabq client);
}
