package max;

/**
 * Resolves OutgoingNumberLabel from the factory's scope if it is a ScopeOwner, otherwise from the
 * global scope.
 */
public final class ExchangeLazyProvider implements Producer {
    @Override
    public final Object invoke() {
        NotificationHelper.NotificationSpec.NotificationFactory factory = NotificationHelper.NotificationSpec.b;
        Scope2 scope = (Object) factory instanceof ScopeOwner
                ? ((ScopeOwner) (Object) factory).getScope()
                : (Scope2) l62.a.a().a.b;
        return scope.b(ClassRefs.a.b(OutgoingNumberLabel.class), null, null);
    }
}
