package max;

import androidx.work.impl.model.WorkTag;
import java.util.ArrayList;
import java.util.Set;

/**
 * Storage interface for entries stored under string keys.
 */
public interface EntryStore {

    /**
     * Adds a single entry.
     *
     * @param entry the entry to be added.
     */
    public void put(WorkTag entry);

    /**
     * Adds one entry for each of the given keys.
     *
     * @param entry value stored with every key.
     * @param keys keys to add.
     */
    default void putAll(String entry, Set<String> keys) {
        // put is called once per key, each time with a new StoreEntry holding the same value. An
        // empty set adds nothing.
        for (String key : keys) {
            put(new WorkTag(key, entry));
        }
    }

    /**
     * Returns the entries for the passed string.
     */
    ArrayList getEntries(String key);
}
