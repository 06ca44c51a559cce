package com.cysadex.tutorial.frontend;

import max.BrandConfig;
import max.ClassRefs;
import max.KoinComponent;
import max.Producer;
import max.Scope2;
import max.ScopeOwner;

/**
 * Each call to invoke resolves a new lookup of BrandConfig for the given host.
 */
public final class ServiceScopeProvider implements Producer {
    public final TutorialPage.Host owner;

    public ServiceScopeProvider(TutorialPage.Host host) {
        this.owner = host;
    }

    @Override
    public final Object invoke() {
        TutorialPage.Host scopeOwner = this.owner;
        // Resolve from the owner's own scope if it has one, else from the root scope.
        Scope2 userScope = (Object) scopeOwner instanceof ScopeOwner ? ((ScopeOwner) (Object) scopeOwner).getScope() : (Scope2) KoinComponent.Companion.getKoin().scopeRegistry.rootScope;
        // Looked up by its Kotlin class, with no qualifier and no parameters.
        return userScope.get(ClassRefs.instance.getKotlinClass(BrandConfig.class), null, null);
    }
}
