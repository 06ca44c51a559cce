/*
 * Shared singleton producer whose invoke always returns null.
 */
package max;

public final class NullSupplier implements Producer {
    public static final NullSupplier INSTANCE = new NullSupplier();

    @Override
    public final Object invoke() {
        return null;
    }
}
