/*
 * A shared callback that casts its argument to ErrorSource and returns null for every input.
 */
package max;

public final class NullResolver implements Callback4 {
    public static final NullResolver INSTANCE = new NullResolver();

    @Override
    public final Object invoke(Object obj) {
        ErrorSource errorSource = (ErrorSource) obj;
        return null;
    }
}
