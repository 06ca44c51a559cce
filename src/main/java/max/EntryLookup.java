package max;

public abstract class EntryLookup extends LookupBase {
    /**
     * entrySize is passed straight to LookupBase.
     */
    public EntryLookup(int entrySize) {
        super(entrySize);
    }

    /**
     * Subclasses decide which clients they accept and which entries they return for them.
     */
    public abstract LookupEntry[] findEntries(ClientListener client);

    public abstract boolean accepts(ClientListener client);
}
