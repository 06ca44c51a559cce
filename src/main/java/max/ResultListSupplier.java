/*
 * Produces a list of result items on demand. The source finds a container descriptor for its
 * context's containing declaration, and the context's mapper builds the list from it with the
 * filter and the sorter. A missing descriptor or a null list gives the empty list, never null.
 */
package max;

import java.util.List;
import kotlin.collections.EmptyList;

public final class ResultListSupplier implements Producer {
    public final ResultSource source;
    public final ProtoMessage filter;
    public final ResultSorter sorter;

    public ResultListSupplier(ResultSource source, ProtoMessage filter, ResultSorter sorter) {
        this.source = source;
        this.filter = filter;
        this.sorter = sorter;
    }

    @Override
    public final Object invoke() {
        ResultSource src = source;
        DeserializerContext context = src.context;
        ContainerDescriptor descriptor = src.find(context.containingDeclaration);
        List<ResultItem> list;
        if (descriptor != null) {
            list = context.components.mapper.create(descriptor, filter, sorter);
        } else {
            list = null;
        }
        return list == null ? EmptyList.INSTANCE : list;
    }
}
