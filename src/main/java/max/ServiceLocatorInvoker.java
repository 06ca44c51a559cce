package max;

public final class ServiceLocatorInvoker implements Producer {
    @Override
    public final Object invoke() {
        // Resolves an OutgoingNumberLabel from that scope on every call.
        NotificationHelper.NotificationSpec.NotificationFactory owner = NotificationHelper.NotificationSpec.instance;
        // Uses the owner's own scope when it is a ScopeOwner, otherwise the global root scope.
        Scope2 scope = (Object) owner instanceof ScopeOwner ? ((ScopeOwner) (Object) owner).getScope() : (Scope2) KoinContextHolder.holder.getGlobalKoin().registry.rootScope;
        return scope.get(ClassRefs.registry.getKotlinClass(OutgoingNumberLabel.class), null, null);
    }
}
