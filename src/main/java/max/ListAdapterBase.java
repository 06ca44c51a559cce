/*
 * Passes the items, and a DescriptorLoader built from the scope and 3, to TypeFilterProvider.
 */
package max;

import java.util.List;

public final class ListAdapterBase extends TypeFilterProvider {
    public final ItemScope         scope;

    public ListAdapterBase(List<? extends ValueHolder<?>> items, ItemScope scope) {
        super(items, new DescriptorLoader(scope, 3));
        this.scope = scope;
    }
}
