/*
 * A stateless Producer whose invoke returns the shared Kotlin EmptyList singleton, so callers get
 * an immutable empty list with no new allocation.
 */
package max;

import java.util.Set;
import kotlin.collections.EmptyList;

public final class EmptyCollectionProvider implements Producer {
    public static final EmptyCollectionProvider INSTANCE = new EmptyCollectionProvider();

    @Override // max.Producer
    public final Object invoke() {
        Set<NameTable.Entry> set = EntryRegistry.ENTRIES;
        return EmptyList.INSTANCE;
    }
}
