/*
 * Holds a shared Extras.Key2 option key whose default value is true.
 */
package max;

public final class BooleanOptions {
    public static final Extras.Key2<Boolean> DEFAULT_TRUE = new Extras.Key2<>(Boolean.TRUE);
}
