/*
 * Producer whose invoke returns a new Placeholder3(0) on each call, shared through INSTANCE.
 */
package max;

public final class DefaultFactory implements Producer {
    public static final DefaultFactory INSTANCE = new DefaultFactory();

    @Override
    public final Object invoke() {
        return new Placeholder3(0);
    }
}
