package max;

/**
 * Shared instance that exposes the Koin container through KoinComponent.
 */
public final class KoinAccessor implements KoinComponent {
    public static final KoinAccessor INSTANCE = new KoinAccessor();

    @Override
    public final Koin getKoin() {
        return KoinComponent.a.a();
    }
}
