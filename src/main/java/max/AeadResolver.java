/*
 * Supplies the deferred value for the lazy Aead: each invoke looks up an Aead instance in a Koin
 * scope chosen from the stored component.
 */
package max;

import com.google.crypto.tink.Aead;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class AeadResolver implements Producer {
    public final AeadComponent component;

    public AeadResolver(AeadComponent aeadComponent) {
        this.component = aeadComponent;
    }

    @Override
    public final Object invoke() {
        AeadComponent component = this.component;
        // Uses the component's own scope when it is a KoinScopeComponent and the global root scope
        // otherwise; the lookup passes no qualifier and no parameters, so it finds the unqualified
        // Aead definition.
        return ((Object) component instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) component).getScope()
                : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Aead.class), null, null);
    }
}
