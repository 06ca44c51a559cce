/*
 * A Koin component tied to an Android context that resolves a FileLogWriter lazily. The first read
 * of lazyDependency runs the producer, which takes the instance from the global Koin root scope,
 * or from the component's own scope when the component is a KoinScopeComponent.
 */
package max;

import android.content.Context;

import java.util.Date;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class ContextBackedKoinComponent implements KoinComponent {

    public static final Logger3 LOG = new Logger3(ContextBackedKoinComponent.class);

    public final Context context;
    public final Object lazyDependency;
    public Date lastSyncTime;
    public int retryCount;

    public ContextBackedKoinComponent(Context context) {
        this.context = context;
        // LazySupplier 0 is passed to Scope.get as the parameters definition for the resolution.
        LazySupplier selector = new LazySupplier(0);
        Producer provider = new Producer() {
            @Override
            public final Object invoke() {
                ContextBackedKoinComponent owner = ContextBackedKoinComponent.this;
                boolean isScopeOwner = (Object) owner instanceof KoinScopeComponent;
                LazySupplier sel = selector;
                // A KoinScopeComponent resolves from its own scope; otherwise the global root scope is
                // used.
                return (isScopeOwner ? ((KoinScopeComponent) (Object) owner).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(FileLogWriter.class), null, sel);
            }
        };
        // Requests SYNCHRONIZED mode, so concurrent first reads resolve the dependency only once.
        this.lazyDependency = CommonUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, provider);
    }

    /**
     * Always returns the global Koin instance, whatever scope the component has.
     */
    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
