/*
 * Holds a BooleanCallback owner and two Koin dependencies, an AppScope and EmergencyCallSettings,
 * each resolved once through synchronized lazy initialisation. The constructor reads the AppScope
 * lazy at once to build serviceHolder, a CoroutineScope on the AppScope's coroutine context.
 * AppScope must therefore be resolvable when this object is created. getKoin returns the global
 * Koin instance.
 */
package max;

import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class KoinScopeHolder implements KoinComponent {
    public static final Logger3 LOG = new Logger3(KoinScopeHolder.class);
    public int counter;
    public final BooleanCallback owner;
    public final Object primaryLazy;
    public final Object secondaryLazy;
    public final CoroutineScope serviceHolder;

    public KoinScopeHolder(BooleanCallback booleanCallback) {
        this.owner = booleanCallback;
        // Both lookups use this object's scope if it is a KoinScopeComponent, otherwise the global root
        // scope.
        Producer primaryFactory = new Producer() {
            @Override
            public final Object invoke() {
                KoinScopeHolder holder = KoinScopeHolder.this;
                return ((Object) holder instanceof KoinScopeComponent ? ((KoinScopeComponent) ((Object) holder)).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null);
            }
        };
        // SYNCHRONIZED means concurrent first reads run each factory only once and all see the
        // same value.
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.primaryLazy = CommonUtils.lazy(lazyMode, primaryFactory);
        this.secondaryLazy = CommonUtils.lazy(lazyMode, new Producer() {
            @Override
            public final Object invoke() {
                KoinScopeHolder holder = KoinScopeHolder.this;
                return ((Object) holder instanceof KoinScopeComponent ? ((KoinScopeComponent) ((Object) holder)).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(EmergencyCallSettings.class), null, null);
            }
        });
        // Reading primaryLazy here resolves AppScope during construction, while
        // EmergencyCallSettings stays unresolved until secondaryLazy is first read.
        this.serviceHolder = CoroutineScopeKt.CoroutineScope(((AppScope) ((ValueHolder2) this.primaryLazy).getValue()).coroutineContext);
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
