package max;

import android.content.Context;

import java.util.Date;

/**
 * Koin component bound to a Context that resolves a FileLogWriter lazily.
 */
public final class ContextBackedKoinComponent implements KoinComponent {

    public static final Logger3 LOG = new Logger3(ContextBackedKoinComponent.class);

    public final Context context;
    public final Object lazyDependency;
    public Date lastSyncTime;
    public int retryCount;

    public ContextBackedKoinComponent(Context context) {
        this.context = context;
        LazySupplier selector = new LazySupplier(0);
        Producer provider = new Producer() {
            @Override
            public final Object invoke() {
                ContextBackedKoinComponent owner = ContextBackedKoinComponent.this;
                boolean isScopeOwner = (Object) owner instanceof ScopeOwner;
                LazySupplier sel = selector;
                // A ScopeOwner resolves from its own scope; otherwise the global root scope is
                // used.
                return (isScopeOwner ? ((ScopeOwner) (Object) owner).getScope() : (Scope2) KoinComponent.koinHolder.getGlobalKoin().scopeRegistry.rootScope).get(ClassRefs.factory.qualifierOf(FileLogWriter.class), null, sel);
            }
        };
        // SYNCHRONIZED means the dependency is resolved at most once, even with concurrent first
        // access.
        this.lazyDependency = CommonUtils.lazy(LazyMode.SYNCHRONIZED, provider);
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.koinHolder.getGlobalKoin();
    }
}
