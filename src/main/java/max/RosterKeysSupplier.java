/*
 * Each invoke computes SetOps.combine afresh from the entry's own key set and the registry's keys,
 * so it reflects their current contents.
 */
package max;

public final class RosterKeysSupplier implements Producer {
    public final EntryRegistry.Entry rosterEntry;
    public final EntryRegistry repository;

    public RosterKeysSupplier(EntryRegistry.Entry entry, EntryRegistry registry) {
        this.rosterEntry = entry;
        this.repository = registry;
    }

    @Override
    public final Object invoke() {
        return SetOps.combine(this.rosterEntry.entries.keySet(), this.repository.getKeys());
    }
}
