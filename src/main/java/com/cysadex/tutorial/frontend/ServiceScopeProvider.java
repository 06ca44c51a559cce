/*
 * Supplies the BrandConfig definition from Koin on behalf of a TutorialActivity, resolving it
 * again on every invoke call instead of holding the instance.
 */
package com.cysadex.tutorial.frontend;

import max.BrandConfig;
import max.KoinComponent;
import max.Producer;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class ServiceScopeProvider implements Producer {
    public final TutorialActivity owner;

    public ServiceScopeProvider(TutorialActivity host) {
        this.owner = host;
    }

    @Override
    public final Object invoke() {
        TutorialActivity scopeOwner = this.owner;
        // Resolve from the owner's own scope if it has one, else from the root scope.
        Scope userScope = (Object) scopeOwner instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) scopeOwner).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        // No qualifier and no parameters are passed, so the unnamed definition is used; Koin
        // throws if none can be found.
        return userScope.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null);
    }
}
