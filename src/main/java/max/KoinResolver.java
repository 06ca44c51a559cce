/*
 * Resolves a Settings2 instance from Koin for a Meeting.Owner. invoke uses the owner's own scope
 * when the owner is a KoinScopeComponent, and otherwise the global root scope. No qualifier or
 * parameters are passed.
 */
package max;

import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class KoinResolver implements Producer {
    public final Meeting.Owner owner;

    public KoinResolver(Meeting.Owner owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Meeting.Owner owner = this.owner;
        return ((Object) owner instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) owner).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Settings2.class), null, null);
    }
}
