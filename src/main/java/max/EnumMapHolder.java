/*
 * Holds one EnumMap from EntryKind to EntryInfo in a final field.
 */
package max;

import java.util.EnumMap;

public final class EnumMapHolder {
    public final EnumMap<EntryKind, EntryInfo> map;

    public EnumMapHolder(EnumMap<EntryKind, EntryInfo> enumMap) {
        this.map = enumMap;
    }
}
