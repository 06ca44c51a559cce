/*
 * Holds three HashMaps, set once at construction and exposed as final fields, on top of the typed
 * base holder.
 */
package max;

import java.util.HashMap;

public final class LookupTables<A, C> extends TypedHolders.Base<A> {
    public final HashMap primaryMap;
    public final HashMap secondaryMap;
    public final HashMap tertiaryMap;

    public LookupTables(HashMap hashMap, HashMap hashMap2, HashMap hashMap3) {
        this.primaryMap = hashMap;
        this.secondaryMap = hashMap2;
        this.tertiaryMap = hashMap3;
    }
}
