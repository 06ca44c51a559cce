/*
 * A Producer whose invoke always throws NullPointerException and never returns.
 */
package max;

public final class ThrowingResultProvider implements Producer {

    @Override
    public final Object invoke() {
        throw null;
    }
}
