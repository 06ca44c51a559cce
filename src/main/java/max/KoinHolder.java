package max;

public final class KoinHolder implements KoinComponent {
    /**
     * With SYNCHRONIZED, concurrent first reads resolve PhoneFormatter once, and later reads reuse
     * it.
     */
    public final Object koinLazy = j90.w(LazyThreadSafetyMode.SYNCHRONIZED, new Function0() {
        @Override
        public final Object invoke() {
            KoinHolder holder = KoinHolder.this;
            // Uses the holder's own scope when it has one, else the global root scope.
            return ((Object) holder instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) holder).getScope() : (Scope) KoinComponent.a.a().a.b)
                    .b(em3.a.b(PhoneFormatter.class), null, null);
        }
    });

    @Override
    public final Koin getKoin() {
        return KoinComponent.a.a();
    }
}
