package max;

import com.google.crypto.tink.Aead;

/**
 * Looks up Aead through Koin, using the component's own scope when it owns one and the root scope
 * otherwise.
 */
public final class AeadResolver implements Producer {
    public final AeadComponent component;

    public AeadResolver(AeadComponent aeadComponent) {
        this.component = aeadComponent;
    }

    @Override
    public final Object invoke() {
        AeadComponent component = this.component;
        return ((Object) component instanceof ScopeOwner
                ? ((ScopeOwner) (Object) component).getScope()
                : (Scope) KoinComponent.DefaultImpls.getKoin().scopeRegistry.rootScope)
                .get(ClassRefs.INSTANCE.classOf(Aead.class), null, null);
    }
}
