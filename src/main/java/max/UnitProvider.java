package max;

/**
 * Ignores all state and always returns the shared Unit instance.
 */
public final class UnitProvider implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
