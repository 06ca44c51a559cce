/*
 * Stores StoreEntry values keyed by an int type and a name. The default entry and removeEntry
 * overloads let a SyncTarget stand for that key by passing on its type and name fields.
 */
package max;

import java.util.ArrayList;

public interface EntryStore2 {
    void addEntry(
        StoreEntry entry);

    
    default StoreEntry entry(
        SyncTarget syncTarget) {
        String name = syncTarget.name;
        return getEntry(syncTarget.type, name);
    }

    
    StoreEntry getEntry(
        int i, 
        String str);

    
    ArrayList getAll();

    
    void removeByName(
        String str);

    
    default void removeEntry(
        SyncTarget syncTarget) {
        String name = syncTarget.name;
        removeEntry(syncTarget.type, name);
    }

    
    void removeEntry(
        int i, 
        String str);

    
}
