/*
 * Forwards every scope lookup to a member scope that the storage manager's lazy value produces
 * from the given factory each time getDelegate runs.
 */
package max;

import kotlin.jvm.functions.Function0;

public final class LazyProviderAdapter extends DelegatingScope {
    public final LazyValue2<MemberScope2> provider;

    public LazyProviderAdapter(StorageManager storageManager, Function0<? extends MemberScope2> factory) {
        this.provider = storageManager.createLazy(new LazyProvider(factory, 18));
    }

    @Override
    public final MemberScope2 getDelegate() {
        return this.provider.invoke();
    }
}
