/*
 * Builds ClassId values from strings and names against fixed packages in BaseNames, and inverts a
 * map. The of* methods differ only in the package they use, while prefixed and toUserKey derive a
 * new short name from an existing class name.
 */
package max;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.collections.CollectionsKt;

public final class RouteFactory {
    public static final ClassId ofName(String str) {
        QualifiedName qualifiedName = BaseNames.rootPackage;
        QualifiedName qualifiedName2 = BaseNames.namePackage;
        Name shortName = Name.of(str);
        return new ClassId(qualifiedName2, shortName);
    }

    public static final ClassId ofAddress(String str) {
        QualifiedName qualifiedName = BaseNames.rootPackage;
        QualifiedName qualifiedName2 = BaseNames.rootPackage;
        Name shortName = Name.of(str);
        return new ClassId(qualifiedName2, shortName);
    }

    public static final ClassId ofGroup(String str) {
        QualifiedName qualifiedName = BaseNames.rootPackage;
        QualifiedName qualifiedName2 = BaseNames.groupPackage;
        Name shortName = Name.of(str);
        return new ClassId(qualifiedName2, shortName);
    }

    public static final ClassId prefixed(Name name) {
        QualifiedName qualifiedName = BaseNames.rootPackage;
        ClassId classId = BaseNames.suffixClassId;
        // Appends the suffix class's short name to the given name and keeps the suffix's package;
        // for example, name "Foo" with suffix short name "Bar" gives "FooBar".
        return new ClassId(classId.packageName, Name.of(name.asString().concat(classId.getShortClassName().asString())));
    }

    public static final ClassId toUserKey(ClassId classId) {
        QualifiedName qualifiedName = BaseNames.rootPackage;
        // Puts "U" before the short name and places it in the root package, so "Item" becomes
        // "UItem" whatever the input's package.
        Name shortName = Name.of("U".concat(classId.getShortClassName().asString()));
        return new ClassId(BaseNames.rootPackage, shortName);
    }

    public static final LinkedHashMap invert(LinkedHashMap linkedHashMap) {
        Iterable<Map.Entry> entrySet = linkedHashMap.entrySet();
        // Sizes the new map from the entry count, but never below 16.
        int capacity = MapHelpers.capacityFor(CollectionsKt.sizeOf(entrySet));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap2 = new LinkedHashMap(capacity);
        for (Map.Entry entry : entrySet) {
            Object key = entry.getKey();
            // Keys and values swap in the original iteration order. If two keys share a value, the
            // later key wins, but the entry keeps the position of the first.
            linkedHashMap2.put(entry.getValue(), key);
        }
        return linkedHashMap2;
    }
}
