/*
 * Builds the analytics tracker for FileTransferCache's synchronized lazy field by picking a Koin
 * scope and looking up an AnalyticsTracker2 there by its Kotlin class.
 */
package com.cysadex.im;

import max.AnalyticsTracker2;
import max.KoinComponent;
import max.Producer;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;
import org.koin.core.context.GlobalContext;

public final class KoinResolver implements Producer {
    public final FileTransferCache cache;

    public KoinResolver(FileTransferCache cache) {
        this.cache = cache;
    }

    @Override
    public final Object invoke() {
        FileTransferCache owner = cache;
        // Uses the cache's own scope if it is a scope component, otherwise the root scope of the
        // global Koin context, which must be started before invoke runs.
        Scope scope = (Object) owner instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) owner).getScope()
                : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();

        // Null qualifier and parameters resolve the unnamed default definition.
        return scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class),
                null, null);
    }
}
