/*
 * Builds a registry that maps each type parameter of a parent descriptor, by position, to a
 * projection of the default type of the matching parameter in an extension descriptor. Both
 * parameter lists are converted to plain lists, zipped into pairs and turned into a map.
 */
package max;

import java.util.ArrayList;
import java.util.Map;
import kotlin.collections.CollectionsKt;

public final class ListMerger {
    public static final MapBackedRegistry combineEntries(ClassDescriptorBase parent, ClassDescriptorBase extension) {
        parent.getTypeParameters().size();
        extension.getTypeParameters().size();

        // Pairs the parent's parameters, by position, with projections of the extension's parameter types.
        Iterable parentParameters = parent.getTypeParameters();
        // Sizes the list from the iterable's size when one is available, so the list does not need
        // to grow while it is filled.
        ArrayList constructors = new ArrayList<>(IterableSizes.sizeOrDefault(parentParameters));
        for (IndexedNumber parameter : (Iterable<IndexedNumber>) parentParameters) {
            constructors.add(parameter.getConstructor());
        }
        Iterable extensionParameters = extension.getTypeParameters();
        ArrayList projections = new ArrayList<>(IterableSizes.sizeOrDefault(extensionParameters));
        for (IndexedNumber parameter : (Iterable<IndexedNumber>) extensionParameters) {
            BaseType type = parameter.getDefaultType();
            projections.add(new TypeProjectionEntry(type));
        }
        // Kotlin zip stops at the end of the shorter list. For example, 3 parent parameters and 2
        // extension parameters give a map of only 2 entries, and the third parent constructor is
        // left out.
        Map map = MapUtils.toMap(CollectionsKt.zip(constructors, projections));
        return new MapBackedRegistry(map);
    }
}
