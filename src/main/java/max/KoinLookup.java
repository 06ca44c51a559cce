package max;

import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

/**
 * Resolves one of an adapter's dependencies through Koin when its lazy is first read, from the
 * owner's own scope if it has one. Kind 0 is the session analytics tracker, kind 1 the phone
 * number formatter.
 */
public final class KoinLookup implements Producer<Object> {
    public final KoinComponent owner;
    public final int kind;

    public KoinLookup(KoinComponent owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Scope scope = owner instanceof KoinScopeComponent ? ((KoinScopeComponent) owner).getScope()
                : owner.getKoin().getScopeRegistry().getRootScope();
        return scope.get(Reflection.getOrCreateKotlinClass(kind == 0 ? AnalyticsTracker2.class : ContactFieldDecoder.class), null, null);
    }
}
