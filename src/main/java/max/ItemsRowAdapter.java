/*
 * Descriptor scope whose computeDescriptors always returns the shared empty list, so it never
 * contributes descriptors. The constructor only forwards its arguments to LazyDescriptorScope.
 */
package max;

import java.util.List;
import kotlin.collections.EmptyList;

public final class ItemsRowAdapter extends LazyDescriptorScope {
    public ItemsRowAdapter(ModuleContext moduleContext, ContainingDeclaration eventListener) {
        super(moduleContext, eventListener);
    }

    @Override
    public List<FunctionDescriptor2> computeDescriptors() {
        return EmptyList.INSTANCE;
    }
}
