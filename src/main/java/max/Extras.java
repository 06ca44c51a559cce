/*
 * Wraps a map keyed by Key2 and compares Extras by map contents. A nested Builder collects entries
 * in an insertion-ordered LinkedHashMap.
 */
package max;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class Extras {
    /**
     * Built from a fresh Builder, so its map has no entries.
     */
    public static final Extras EMPTY = 
        new Extras(MapsKt.toMap(new Builder().data));
    
    public final Map<Key2<?>, Object> data;

    public Extras(Map<Key2<?>, Object> data) {
        this.data = data;
    }

    public Extras() {
        throw null;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        
        if (!(other instanceof Extras)) {
            return false;
        }
        
        Extras otherExtras = (Extras) other;
        // Two Extras are equal when their maps are equal, whatever the map implementation.
        return Intrinsics.areEqual(this.data, otherExtras.data);
    }
    
    @Override
    public final int hashCode() {
        // Derived from the map alone, so it stays consistent with equals.
        return this.data.hashCode();
    }
    
    @Override
    public final String toString() {
        return "Extras(data=" + this.data + ")";
    }
    
    public static final class Builder {
        public final LinkedHashMap<Key2<?>, Object> data;
        
        public Builder() {
            this.data = new LinkedHashMap<>();
        }
        
        /**
         * Copies the entries, so adding to the builder does not change the source Extras' map.
         */
        public Builder(Extras extras) {
            this.data = new LinkedHashMap<>(extras.data);
        }
    }
    
    public static final class Key2<T> {
        /**
         * Key2 does not override equals or hashCode, so map lookups match a key only by identity;
         * two keys with equal values are distinct entries.
         */
        public final T value;
        
        public Key2(T value) {
            this.value = value;
        }
    }
}
