package com.cysadex.im;

import max.AnalyticsTracker2;
import max.ClassRefs;
import max.KoinComponent;
import max.Producer;
import max.Scope2;
import max.ScopeOwner;

public final class KoinResolver implements Producer {
    public final FileTransferCache cache;

    public KoinResolver(FileTransferCache cache) {
        this.cache = cache;
    }

    @Override
    public final Object invoke() {
        FileTransferCache owner = cache;
        // The tracker comes from the owner's scope when it is a ScopeOwner, otherwise from the
        // global root scope.
        Scope2 scope = (Object) owner instanceof ScopeOwner
                ? ((ScopeOwner) (Object) owner).getScope()
                : (Scope2) KoinComponent.KoinHolder.getGlobalKoin().scopeRegistry.rootScope;

        // It is resolved without a qualifier or parameters.
        return scope.get(ClassRefs.factory.getOrCreateKotlinClass(AnalyticsTracker2.class),
                null, null);
    }
}
