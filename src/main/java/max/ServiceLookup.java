/*
 * Resolves a service from Koin on demand. It uses the source's own scope if the source is a
 * KoinScopeComponent, and the global root scope otherwise. kind 0 returns the participant store,
 * kind 1 the engine host, and any other value the PpsStore.
 */
package max;

import com.cysadex.im.IMParticipantStore;
import com.cysadex.engine.EngineHost;
import com.cysadex.im.IMProcessor;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;
import org.koin.core.context.GlobalContext;

public final class ServiceLookup implements Producer {
    public final int kind;
    public final IMProcessor source;

    public ServiceLookup(IMProcessor iMProcessor, int kind) {
        this.kind = kind;
        this.source = iMProcessor;
    }

    @Override
    public final Object invoke() {
        Scope scope;
        // The scope is looked up anew on every invoke, not cached.
        if ((Object) source instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) source).getScope();
        } else {
            scope = (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        }
        switch (kind) {
            case 0:
                // No qualifier or parameters are passed. If no definition exists for the class,
                // Koin's get throws.
                return scope.get(Reflection.getOrCreateKotlinClass(IMParticipantStore.class), null, null);
            case 1:
                return scope.get(Reflection.getOrCreateKotlinClass(EngineHost.class), null, null);
            default:
                return scope.get(Reflection.getOrCreateKotlinClass(PpsStore.class), null, null);
        }
    }
}
