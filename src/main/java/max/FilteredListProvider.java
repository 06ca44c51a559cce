/*
 * A Producer that finds the class for its fetcher's containing declaration and loads annotations
 * for it with the given sort key. It returns them as a list, or an empty list when no class is
 * found.
 */
package max;

import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

public final class FilteredListProvider implements Producer {
    public final NetworkFetcher source;
    /**
     * True loads callable annotations and false loads property annotations; the name does not
     * reflect a sort order.
     */
    public final boolean ascending;
    public final ProtoSortKey sortKey;

    public FilteredListProvider(NetworkFetcher networkFetcher, boolean ascending, ProtoSortKey protoSortKey) {
        this.source = networkFetcher;
        this.ascending = ascending;
        this.sortKey = protoSortKey;
    }

    @Override
    public final Object invoke() {
        NetworkFetcher source = this.source;
        DeserializerContext context = source.context;
        DeclarationDescriptor containingDeclaration = context.containingDeclaration;
        AnnotationLoader annotationLoader = context.components.annotationLoader;
        ClassDescriptor findClass = source.findClass(containingDeclaration);
        List list = null;
        // When findClass returns null, list stays null and the shared EmptyList is returned.
        if (findClass != null) {
            if (ascending) {
                // toList makes a List from whatever collection the loader returns.
                list = CollectionsKt.toList(annotationLoader.loadCallableAnnotations(findClass, sortKey));
            } else {
                list = CollectionsKt.toList(annotationLoader.loadPropertyAnnotations(findClass, sortKey));
            }
        }
        return list == null ? EmptyList.INSTANCE : list;
    }
}
