/*
 * Turns an index into a name table into a qualified name by walking the entry's parent chain and
 * reading each entry's text from a string table. resolveParts splits that chain into package
 * parts, class parts and a local flag, and both name queries build on it.
 */
package max;

import java.util.LinkedList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class SegmentPathBuilder implements SegmentSource {
    public final StringTable strings;
    public final NameTable records;

    public SegmentPathBuilder(StringTable strings, NameTable records) {
        this.strings = strings;
        this.records = records;
    }

    @Override // max.SegmentSource
    public String getQualifiedName(int index) {
        Triplet<List<String>, List<String>, Boolean> c = resolveParts(index);
        List list = c.first;
        String className = CollectionsKt.joinToString((List<String>) c.second, ".", "", "", -1, "...", null);
        if (list.isEmpty()) {
            return className;
        }
        // Package parts are joined with "/" and class parts with ".". So com → example → Outer →
        // Inner gives com/example/Outer.Inner, or just Outer.Inner when there are no package
        // parts.
        return CollectionsKt.joinToString(list, "/", "", "", -1, "...", null) + "/" + className;
    }

    @Override // max.SegmentSource
    public boolean isLocalName(int index) {
        return ((Boolean) resolveParts(index).third).booleanValue();
    }

    public final Triplet<List<String>, List<String>, Boolean> resolveParts(int index) {
        LinkedList packageParts = new LinkedList();
        LinkedList classParts = new LinkedList();
        NameTable.Entry entry;
        boolean local = false;
        // The walk stops only at a parent index of -1. Each step prepends its part, so parts come
        // out root first.
        for (int current = index; current != -1; current = entry.parentIndex) {
            entry = this.records.entries.get(current);
            String str = (String) this.strings.values.get(entry.stringIndex);
            int ordinal = entry.kind.ordinal();
            // Ordinal 1 is a package part and 0 a class part. Ordinal 2 is a class part that also
            // marks the name local, and any other kind throws AppRuntimeException2.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new AppRuntimeException2();
                    }
                    classParts.addFirst(str);
                    local = true;
                } else {
                    packageParts.addFirst(str);
                }
            } else {
                classParts.addFirst(str);
            }
        }
        return new Triplet<>(packageParts, classParts, Boolean.valueOf(local));
    }

    @Override // max.SegmentSource
    public String getString(int index) {
        return (String) this.strings.values.get(index);
    }
}
